/*
 * Carries the app configuration as one object: the settings menu list, the current user with
 * nested statistics and funds, the privacy and service agreement links, and the target, text and
 * link of a follow prompt.
 */
package cn.jalvorix.app.basekit.dto;

import cn.jalvorix.app.basekit.dto.user.UserDTO;

import java.util.List;

public class ConfigDTO {

     private int errno;

     private String error;
     /**
      * 设置菜单.
      */
     private List<SettingMenuDTO> setting_menus;
     /**
      * 用户
      */
     private UserDTO user_info;
     /**
      * 隐私协议链接.
      */
     private String privacy_url;

     /**
      * 服务协议链接
      */
     private String agreement_url;

     /**
      * 关注弹窗标的
      */
     private String focus_target;

     /**
      * 关注弹窗提示
      */
     private String focus_tips;

     /**
      * 关注弹窗跳转地址
      */
     private String focus_tips_url;

     public String getAgreement_url() {
          return agreement_url;
     }

     public String getFocus_target() {
          return focus_target;
     }

     public String getFocus_tips() {
          return focus_tips;
     }

     public String getFocus_tips_url() {
          return focus_tips_url;
     }

     public String getPrivacy_url() {
          return privacy_url;
     }

     /**
      * Returns the stored list itself, not a copy, so changes made by the caller show up in this
      * object; it is null if never set.
      */
     public List<SettingMenuDTO> getSetting_menus() {
          return setting_menus;
     }

     /**
      * The UserDTO is returned by reference, so edits to it or to its nested InningBean and
      * FundsBean change what this config holds.
      */
     public UserDTO getUser_info() {
          return user_info;
     }

     public void setAgreement_url(String agreement_url) {
          this.agreement_url = agreement_url;
     }

     public void setFocus_target(String focus_target) {
          this.focus_target = focus_target;
     }

     public void setFocus_tips(String focus_tips) {
          this.focus_tips = focus_tips;
     }

     public void setFocus_tips_url(String focus_tips_url) {
          this.focus_tips_url = focus_tips_url;
     }

     public void setPrivacy_url(String privacy_url) {
          this.privacy_url = privacy_url;
     }

     /**
      * Keeps the caller's list rather than copying it.
      */
     public void setSetting_menus(List<SettingMenuDTO> setting_menus) {
          this.setting_menus = setting_menus;
     }

     public void setUser_info(UserDTO user_info) {
          this.user_info = user_info;
     }
}
