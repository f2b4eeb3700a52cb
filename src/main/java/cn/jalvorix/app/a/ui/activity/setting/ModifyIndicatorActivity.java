package cn.jalvorix.app.a.ui.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.a.ui.view.modify.ModifyBOLLPopupView;
import cn.jalvorix.app.a.ui.view.modify.ModifyKDJPopupView;
import cn.jalvorix.app.a.ui.view.modify.ModifyMACDPopupView;
import cn.jalvorix.app.a.ui.view.modify.ModifyMAPopupView;
import cn.jalvorix.app.a.ui.view.modify.ModifyVOLPopupView;
import cn.jalvorix.app.baseui.activity.BaseActivity;

import com.lxj.xpopup.core.BasePopupView;

import com.google.gson.Gson;

import manager.SettingMenuManager;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.interfaces.SimpleCallback;

import indicator.BollParams;
import indicator.IndicatorConfig;
import indicator.KdjParams;
import indicator.MacdParams;
import indicator.MaParams;
import indicator.VolParams;

/**
 * Settings screen for the local chart indicators (MA, BOLL, VOL, MACD, KDJ). Each group has an
 * edit button that opens a popup and a revert button that restores that group's defaults; every
 * change is written through savePreference at once.
 */
public class ModifyIndicatorActivity extends BaseActivity {
  private Gson gson = new Gson();

  /**
   * Loaded in onCreate before any click listener can fire; every handler below reads and mutates
   * it in place.
   */
  private IndicatorConfig indicatorConfig;

  private ImageView maEditBtn;
  private Button maRevertBtn;
  private TextView ma1Text;
  private TextView ma2Text;
  private TextView ma3Text;
  private TextView ma4Text;
  private TextView ma5Text;

  private ImageView bollEditBtn;
  private Button bollRevertBtn;
  private TextView bollNText;
  private TextView bollMText;

  private ImageView volEditBtn;
  private Button volRevertBtn;
  private TextView vol1Text;
  private TextView vol2Text;

  private ImageView macdEditBtn;
  private Button macdRevertBtn;
  private TextView macdShortText;
  private TextView macdLongText;
  private TextView macdMText;

  private ImageView kdjEditBtn;
  private Button kdjRevertBtn;
  private TextView kdjNText;
  private TextView kdjM1Text;
  private TextView kdjM2Text;

  /**
   * One listener serves all ten buttons and dispatches on view id, so a new button needs both a
   * case here and a setOnClickListener call in onCreate.
   */
  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.boll_edit_btn: {
          // The popup gets the live params object from indicatorConfig; the submit callback is
          // what replaces it in the config, refreshes the texts and saves.
          final ModifyBOLLPopupView bollPopupView = new ModifyBOLLPopupView(activity);
          BollParams current = indicatorConfig.getBoll();
          bollPopupView.setBollDTO(current);
          bollPopupView.setOnSubmit(dto -> onBollSubmitted(dto));
          // Built with destroyOnDismiss, so each click creates a fresh popup instead of reusing
          // one.
          new XPopup.Builder(activity)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .setPopupCallback(new SimpleCallback() {
              @Override
              public void onShow(BasePopupView popupView) {

              }

              @Override
              public void onDismiss(BasePopupView popupView) {

              }
            })
            .asCustom(bollPopupView)
            .show();
          break;
        }
        case R.id.boll_revert_btn: {
          // Only this group is reset; the other groups keep their edited values. A new default
          // config is parsed on each call, so the reset group shares no object with earlier
          // defaults.
          indicatorConfig.setBoll(createDefaultConfig().getBoll());
          updateBollViews(indicatorConfig.getBoll());
          // Saving after a revert lets savePreference store an empty string when every group is
          // back at its default.
          savePreference();
          break;

        }
        case R.id.kdj_edit_btn: {
          final ModifyKDJPopupView kdjPopupView = new ModifyKDJPopupView(activity);
          KdjParams current = indicatorConfig.getKdj();
          kdjPopupView.setKdjDTO(current);
          kdjPopupView.setOnSubmit(dto -> onKdjSubmitted(dto));
          new XPopup.Builder(activity)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .setPopupCallback(new SimpleCallback() {
              @Override
              public void onShow(BasePopupView popupView) {

              }

              @Override
              public void onDismiss(BasePopupView popupView) {

              }
            })
            .asCustom(kdjPopupView)
            .show();
          break;
        }
        case R.id.kdj_revert_btn: {
          indicatorConfig.setKdj(createDefaultConfig().getKdj());
          updateKdjViews(indicatorConfig.getKdj());
          savePreference();
          break;

        }
        case R.id.ma_edit_btn: {
          final ModifyMAPopupView maPopupView = new ModifyMAPopupView(activity);
          MaParams current = indicatorConfig.getMa();
          maPopupView.setMaDTO(current);
          maPopupView.setOnSubmit(dto -> onMaSubmitted(dto));
          new XPopup.Builder(activity)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .setPopupCallback(new SimpleCallback() {
              @Override
              public void onShow(BasePopupView popupView) {

              }

              @Override
              public void onDismiss(BasePopupView popupView) {

              }
            })
            .asCustom(maPopupView)
            .show();
          break;
        }
        case R.id.ma_revert_btn: {
          indicatorConfig.setMa(createDefaultConfig().getMa());
          updateMaViews(indicatorConfig.getMa());
          savePreference();
          break;

        }
        case R.id.macd_edit_btn: {
          final ModifyMACDPopupView macdPopupView = new ModifyMACDPopupView(activity);
          MacdParams current = indicatorConfig.getMacd();
          macdPopupView.setMacdDTO(current);
          macdPopupView.setOnSubmit(dto -> onMacdSubmitted(dto));
          new XPopup.Builder(activity)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .setPopupCallback(new SimpleCallback() {
              @Override
              public void onShow(BasePopupView popupView) {

              }

              @Override
              public void onDismiss(BasePopupView popupView) {

              }
            })
            .asCustom(macdPopupView)
            .show();
          break;
        }
        case R.id.macd_revert_btn: {
          indicatorConfig.setMacd(createDefaultConfig().getMacd());
          updateMacdViews(indicatorConfig.getMacd());
          savePreference();
          break;

        }
        case R.id.vol_edit_btn: {
          final ModifyVOLPopupView volPopupView = new ModifyVOLPopupView(activity);
          VolParams current = indicatorConfig.getVol();
          volPopupView.setVolDTO(current);
          volPopupView.setOnSubmit(dto -> onVolSubmitted(dto));
          new XPopup.Builder(activity)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .setPopupCallback(new SimpleCallback() {
              @Override
              public void onShow(BasePopupView popupView) {

              }

              @Override
              public void onDismiss(BasePopupView popupView) {

              }
            })
            .asCustom(volPopupView)
            .show();
          break;
        }
        case R.id.vol_revert_btn: {
          indicatorConfig.setVol(createDefaultConfig().getVol());
          updateVolViews(indicatorConfig.getVol());
          savePreference();
          break;

        }
      }
    }

    // Each submit handler follows the same order: update the config, refresh that group's texts,
    // then persist. savePreference compares the whole config, so the config has to be updated
    // before it runs.
    private void onMaSubmitted(MaParams dto) {
      indicatorConfig.setMa(dto);
      updateMaViews(dto);
      savePreference();
    }

    private void onBollSubmitted(BollParams dto) {
      indicatorConfig.setBoll(dto);
      updateBollViews(dto);
      savePreference();
    }

    private void onVolSubmitted(VolParams dto) {
      indicatorConfig.setVol(dto);
      updateVolViews(dto);
      savePreference();
    }

    private void onMacdSubmitted(MacdParams dto) {
      indicatorConfig.setMacd(dto);
      updateMacdViews(dto);
      savePreference();
    }

    private void onKdjSubmitted(KdjParams dto) {
      indicatorConfig.setKdj(dto);
      updateKdjViews(dto);
      savePreference();
    }
  };

  /**
   * Redraws all five groups from indicatorConfig; used once after loading.
   */
  private void refreshViews() {
    updateMaViews(indicatorConfig.getMa());
    updateBollViews(indicatorConfig.getBoll());
    updateVolViews(indicatorConfig.getVol());
    updateMacdViews(indicatorConfig.getMacd());
    updateKdjViews(indicatorConfig.getKdj());
  }

  /**
   * Single source of the default values, shared by first load, the revert buttons and the equality
   * check in savePreference. For example MA periods 5/10/20/30/60, BOLL n=20 m=2, MACD 12/26/9,
   * KDJ 9/3/3. Changing a value here also changes which stored configs count as default.
   */
  private IndicatorConfig createDefaultConfig() {
    String defaultStr = "{\"ma\":{\"ma1\":5,\"ma2\":10,\"ma3\":20,\"ma4\":30,\"ma5\":60},\"vol\":{\"vol1\":5,\"vol2\":10},\"boll\":{\"n\":20,\"m\":2},\"macd\":{\"short\":12,\"long\":26,\"m\":9},\"kdj\":{\"n\":9,\"m1\":3,\"m2\":3}}";
    return gson.fromJson(defaultStr, IndicatorConfig.class);
  }

  /**
   * The %d formats expect integer getters; a non-integer value would make String.format throw at
   * runtime.
   */
  private void updateBollViews(BollParams dto) {
    bollNText.setText(String.format("计算周期: %d", dto.getN()));
    bollMText.setText(String.format("股票特性参数: %d", dto.getM()));
  }

  private void updateKdjViews(KdjParams dto) {
    kdjNText.setText(String.format("计算周期: %d", dto.getN()));
    kdjM1Text.setText(String.format("平均移动周期: %d", dto.getM1()));
    kdjM2Text.setText(String.format("平均移动周期: %d", dto.getM2()));
  }

  private void updateMaViews(MaParams dto) {
    ma1Text.setText(String.format("MA1: %d", dto.getMa1()));
    ma2Text.setText(String.format("MA2: %d", dto.getMa2()));
    ma3Text.setText(String.format("MA3: %d", dto.getMa3()));
    ma4Text.setText(String.format("MA4: %d", dto.getMa4()));
    ma5Text.setText(String.format("MA5: %d", dto.getMa5()));
  }

  private void updateMacdViews(MacdParams dto) {
    macdShortText.setText(String.format("短周期: %d", dto.getShortPeriod()));
    macdLongText.setText(String.format("长周期: %d", dto.getLongPeriod()));
    macdMText.setText(String.format("平均移动周期: %d", dto.getM()));
  }

  private void updateVolViews(VolParams dto) {
    vol1Text.setText(String.format("VOL1: %d", dto.getVol1()));
    vol2Text.setText(String.format("VOL2: %d", dto.getVol2()));
  }

  /**
   * Compares the whole config by equals, so this depends on IndicatorConfig and the params classes
   * implementing value equality. Without it a config equal to the defaults would be saved as full
   * JSON.
   */
  private void savePreference() {
    // An empty value means the default indicator settings are in use
    if (this.indicatorConfig.equals(createDefaultConfig())) {
      SettingMenuManager.getInstance().setIndicatorConfig("");
    } else {
      SettingMenuManager.getInstance().setIndicatorConfig(gson.toJson(this.indicatorConfig));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_modify_indicator);
    setToolbarTitle("修改本地指标");

    maEditBtn = findViewById(R.id.ma_edit_btn);
    maRevertBtn = findViewById(R.id.ma_revert_btn);
    ma1Text = findViewById(R.id.ma_ma1);
    ma2Text = findViewById(R.id.ma_ma2);
    ma3Text = findViewById(R.id.ma_ma3);
    ma4Text = findViewById(R.id.ma_ma4);
    ma5Text = findViewById(R.id.ma_ma5);

    bollEditBtn = findViewById(R.id.boll_edit_btn);
    bollRevertBtn = findViewById(R.id.boll_revert_btn);
    bollNText = findViewById(R.id.boll_n);
    bollMText = findViewById(R.id.boll_m);

    volEditBtn = findViewById(R.id.vol_edit_btn);
    volRevertBtn = findViewById(R.id.vol_revert_btn);
    vol1Text = findViewById(R.id.vol_vol1);
    vol2Text = findViewById(R.id.vol_vol2);

    macdEditBtn = findViewById(R.id.macd_edit_btn);
    macdRevertBtn = findViewById(R.id.macd_revert_btn);
    macdShortText = findViewById(R.id.macd_short);
    macdLongText = findViewById(R.id.macd_long);
    macdMText = findViewById(R.id.macd_m);

    kdjEditBtn = findViewById(R.id.kdj_edit_btn);
    kdjRevertBtn = findViewById(R.id.kdj_revert_btn);
    kdjNText = findViewById(R.id.kdj_n);
    kdjM1Text = findViewById(R.id.kdj_m1);
    kdjM2Text = findViewById(R.id.kdj_m2);

    maEditBtn.setOnClickListener(clickListener);
    bollEditBtn.setOnClickListener(clickListener);
    volEditBtn.setOnClickListener(clickListener);
    macdEditBtn.setOnClickListener(clickListener);
    kdjEditBtn.setOnClickListener(clickListener);

    maRevertBtn.setOnClickListener(clickListener);
    bollRevertBtn.setOnClickListener(clickListener);
    volRevertBtn.setOnClickListener(clickListener);
    macdRevertBtn.setOnClickListener(clickListener);
    kdjRevertBtn.setOnClickListener(clickListener);

    // An empty stored string, written by savePreference when all values equal the defaults, falls
    // back to the parsed defaults.
    String indicatorsConfig = SettingMenuManager.getInstance().getIndicatorConfig();
    if (TextUtils.isEmpty(indicatorsConfig)) {
      indicatorConfig = createDefaultConfig();
    } else {
      indicatorConfig = gson.fromJson(indicatorsConfig, IndicatorConfig.class);
    }
    // Must run after the findViewById calls above, because the update methods write straight into
    // those TextViews.
    refreshViews();
  }
}
