package com.lanlaria.mixsdk.bean;

/**
 * 游戏提交的角色信息
 */
public class UserExtraData {
}
