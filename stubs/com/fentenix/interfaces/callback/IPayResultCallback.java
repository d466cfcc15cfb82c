/*
 * Stand-in for the payment SDK's result callback (the billing service is not served):
 * the interface through which the payment SDK answers a payment.
 */
package com.fentenix.interfaces.callback;

public interface IPayResultCallback {

    void onPayResult(int resultCode, String signvalue, String resultInfo);
}
