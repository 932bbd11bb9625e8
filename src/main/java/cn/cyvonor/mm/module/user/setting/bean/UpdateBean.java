package cn.cyvonor.mm.module.user.setting.bean;

/**
 * data of credit/compareVersions. An empty versionsUrl means the installed version is current;
 * otherwise it is the APK to download, absolute or relative to the resource base.
 */
public class UpdateBean {

    private String updateTitle;

    private String updateMessage;

    /**
     * 是否强制更新
     */
    private boolean isMandatory;

    private String versionsUrl;

    public String getUpdateTitle() {
        return updateTitle;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public boolean isIsMandatory() {
        return isMandatory;
    }

    public String getVersionsUrl() {
        return versionsUrl;
    }
}
