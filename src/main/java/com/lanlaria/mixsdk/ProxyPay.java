/*
 * Singleton holding the pay component that ComponentFactory supplies for ProxySDK.TYPE_PAY,
 * passing pay requests to it on the main thread. initPlugin, called from ProxySDK.init, has to run
 * before pay, or pay only logs.
 */
package com.lanlaria.mixsdk;

import com.lanlaria.mixsdk.bean.PayParams;
import com.lanlaria.mixsdk.listener.IPay;
import com.lanlaria.mixsdk.tool.ComponentFactory;
import com.lanlaria.mixsdk.util.SDKLog;

/**
 * Function:支付代理类
 */
public class ProxyPay {
        private static ProxyPay instance;
        private static Object Lock=new Object();
        private IPay payComponent;

        public static ProxyPay getInstance(){
            if(instance==null){
                synchronized (Lock){
                    if(instance==null){
                        instance=new ProxyPay();
                    }
                }
            }
            return instance;
        }

        public void initPlugin(){
            // A null result means no channel pay component is present, and pay then logs instead
            // of paying.
            payComponent=(IPay)ComponentFactory.getInstance().initComponent(ProxySDK.TYPE_PAY);
            if(payComponent==null){
                SDKLog.i("初始化支付组件完成,未接入渠道!");
            }
        }

        /**
         * 支付
         */
        public void pay(final PayParams params){
            if(payComponent==null){
                SDKLog.i("未接入渠道!");
            }else {
                // Posting through ProxySDK makes the component's pay run on the main thread
                // whatever thread the game calls from.
                ProxySDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        payComponent.pay(params);
                    }
                });
            }
        }

}
