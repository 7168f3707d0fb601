/* Stand-in for appupdate (not served here): the update options the app sets, kept as given. */
package com.azhon.appupdate.config;

/**
 * These flags are only stored in this stub and nothing reads them; appupdate acts on them while it
 * downloads and installs.
 */
public class UpdateConfiguration {
    private boolean jumpInstallPage;
    private boolean showNotification;
    private boolean showBgdToast;
    private boolean forcedUpgrade;

    public UpdateConfiguration setJumpInstallPage(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }

    public UpdateConfiguration setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public UpdateConfiguration setShowBgdToast(boolean showBgdToast) {
        this.showBgdToast = showBgdToast;
        return this;
    }

    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }
}
