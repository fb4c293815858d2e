/*
 * Creates plugin components by type from a map of type to class name loaded from the SDK config.
 * init must be called with a Context before initComponent; until then the map is empty and every
 * type is reported unsupported. initComponent looks up the class name, loads the class by
 * reflection and builds it with ProxySDK's current context. Any failure is logged and gives null,
 * which callers such as ProxyUser treat as "no channel".
 */
package com.lanlaria.mixsdk.tool;

import android.app.Activity;
import android.content.Context;

import com.lanlaria.mixsdk.ProxySDK;
import com.lanlaria.mixsdk.util.SDKLog;

import java.util.HashMap;
import java.util.Map;

public class ComponentFactory {

    private static ComponentFactory instance;
    private static Object lock = new Object();
    /**
     * Values are class names; getComponentName reads them back through String.valueOf.
     */
    private Map<String,Object> supportedComponents;// 支持的组件信息

    public ComponentFactory() {
        supportedComponents = new HashMap<String,Object>();
    }

    /**
     * The same double-checked creation as other singletons here: the inner test under lock stops
     * two threads from each creating an instance.
     */
    public static ComponentFactory getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ComponentFactory();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化工厂
     */
    public void init(Context context) {
        loadComponentInfo(context);
    }

    /**
     * 是否支持某种类型的组件
     */
    private boolean isSupportComponent(String type) {
        return supportedComponents.containsKey(type);
    }

    /**
     * 获取组件名称
     */
    private String getComponentName(String type) {
        // Null for unknown types; a stored null value would come back as the text "null".
        return isSupportComponent(type) ? String.valueOf(supportedComponents.get(type)) : null;
    }

    /**
     * 根据组件类型初始化组件
     *
     * @param type 组件类型
     * @return object
     */
    public Object initComponent(String type) {
        Object component = null;
        if (!isSupportComponent(type)) {
            SDKLog.i("\"The config of the ProxySDK is not support plugin type:" + type);
        } else {
            Class clazz = null;
            String name = getComponentName(type);
            try {
                clazz = Class.forName(name);
            } catch (ClassNotFoundException e) {
                SDKLog.i("==ClassNotFoundException==>error = "+e.getMessage());
                // component is still null here, so a missing class gives null.
                return component;
            }
            SDKLog.i("===name ="+name);
            try {
                // The class needs a constructor taking one Activity; it gets ProxySDK's current activity,
                // which is null until ProxySDK.init has run.
                component = clazz.getDeclaredConstructor(Activity.class).newInstance(ProxySDK.getInstance().getContext());
            } catch (Exception e) {
                // The constructor is missing or throws, or reflection is refused: component stays
                // null and the error is logged.
                SDKLog.i("====error = "+e.getMessage());
                e.printStackTrace();
            }
        }
        return component;
    }

    /**
     * 加载配置信息( SDK 配置信息 )
     */
    private void loadComponentInfo(Context context) {
        //加载组件信息
        Map<String, Object> components = SDKTools.getSDKConfigData(context);
        //吧那些配置添加到map里面
        if (components != null) {
            // putAll merges, so calling init again adds or overwrites entries but keeps old ones.
            supportedComponents.putAll(components);
        }
    }
}
