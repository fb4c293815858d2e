/*
 * Implements IPay by handing each request, together with the Activity given at construction, to
 * the LanlariaSDK singleton.
 */
package com.lanlaria.sdk.lanlaria;

import android.app.Activity;

import com.lanlaria.mixsdk.bean.PayParams;
import com.lanlaria.mixsdk.listener.IPay;

public class LanlariaPay implements IPay {

    private Activity context;

    public LanlariaPay(Activity context) {
        this.context = context;
    }

    @Override
    public void pay(PayParams params) {
        LanlariaSDK.getInstance().pay(context, params);
    }
}
