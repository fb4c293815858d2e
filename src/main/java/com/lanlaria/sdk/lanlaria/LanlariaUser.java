/*
 * Implements IUser by forwarding calls to the LanlariaSDK singleton, passing the Activity given to
 * the constructor. Only logout and exit are advertised through isSupportMethord. switchLogin,
 * submitExtraData and realNameRegister have empty bodies.
 */
package com.lanlaria.sdk.lanlaria;

import android.app.Activity;

import com.lanlaria.mixsdk.ProxyUser;
import com.lanlaria.mixsdk.bean.User;
import com.lanlaria.mixsdk.bean.UserExtraData;
import com.lanlaria.mixsdk.listener.IUser;
import com.lanlaria.mixsdk.util.ArraysUtil;

public class LanlariaUser implements IUser {

    private Activity context;
    /**
     * Checked against the text of ProxyUser.Method.toString(), so each entry has to match that
     * text exactly.
     */
    private String[] supportedMethods = new String[]{"logout", "exit"};
    public LanlariaUser(Activity context) {
        this.context = context;
    }


    @Override
    public void initSDK() {
        LanlariaSDK.getInstance().initSDK(context);
    }

    @Override
    public void login() {
        LanlariaSDK.getInstance().login(context);
    }

    @Override
    public boolean isSupportMethord(ProxyUser.Method method) {
        return ArraysUtil.contain(supportedMethods, method.toString());
    }

    @Override
    public void switchLogin() {

    }

    @Override
    public void logout() {
        LanlariaSDK.getInstance().logout(context);
    }

    @Override
    public void submitExtraData(UserExtraData data) {

    }

    @Override
    public void exit() {
        LanlariaSDK.getInstance().exit(context);
    }

    @Override
    public boolean isLogined() {
        return LanlariaSDK.getInstance().isLogined();
    }

    @Override
    public void realNameRegister() {

    }

    @Override
    public boolean isInited() {
        return LanlariaSDK.getInstance().isInited();
    }

    @Override
    public User getUser() {
        return LanlariaSDK.getInstance().getUser();
    }

}
