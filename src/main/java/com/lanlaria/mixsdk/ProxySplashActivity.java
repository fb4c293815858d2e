/*
 * Abstract splash screen that asks ComponentFactory for the splash component and takes one of
 * three paths: with no component it ends at once, with a custom layout it shows that layout,
 * otherwise the component fills the "iv" image view. Subclasses implement onSplashStop to move on,
 * and paths that display something call it after a 3000 ms delay.
 */
package com.lanlaria.mixsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lanlaria.mixsdk.listener.ISplash;
import com.lanlaria.mixsdk.tool.ComponentFactory;
import com.lanlaria.mixsdk.util.NameConfig;

public abstract class ProxySplashActivity extends Activity {
    /**
     * Created on the main thread with the activity, so the delayed onSplashStop runs there.
     */
    private Handler handler=new Handler();
    private ISplash splashComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashComponent=(ISplash) ComponentFactory.getInstance().initComponent(ProxySDK.TYPE_SPLASH);
        int layout= NameConfig.getLayoutResources(this,"sdk_splash");
        if(splashComponent!=null) splashComponent.onSplashCreate(this);
        // The default sdk_splash layout is set after onSplashCreate and is replaced when the
        // component supplies a custom layout.
        setContentView(layout);
        if(splashComponent==null){
            onSplashStop();
        }else if(splashComponent.isCusstomLayout()){
            String name=splashComponent.cusstomLayoutName(this);
            // An empty custom layout name ends the splash at once with no delay.
            if(TextUtils.isEmpty(name)){
                onSplashStop();
            }else{
                setContentView(NameConfig.getLayoutResources(this,name));
                delay2Main();
            }
        }else{
            ImageView iv= findViewById(NameConfig.getIdResources(this,"iv"));
            // A false result from the component ends the splash at once instead of waiting 3000
            // ms.
            boolean ret=splashComponent.onSplash(this,iv);
            if(ret){
                delay2Main();
            }else{
                onSplashStop();
            }
        }
    }

    /**
     * 延时跳转到主界面
     */
    private void delay2Main() {
         handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onSplashStop();
            }
        },3000);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(splashComponent!=null) splashComponent.onSplashNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every queued message keeps the delayed onSplashStop from running after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }


    public abstract void onSplashStop();

}
