/*
 * Carries no data; BuyVipActivity reloads the user's config whenever one arrives.
 */
package cn.jalvorix.app.a.event;

public class PaySuccessEvent {


    public PaySuccessEvent() {

    }
}
