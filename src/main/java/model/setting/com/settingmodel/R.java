package model.setting.com.settingmodel;

public final class R {
}
