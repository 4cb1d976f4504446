package com.valdelor.bungiemobile.misc.tutorial;

public interface ITutorialItem {

    public String getItemUniqueKey();
    public int getTitleId();
    public int getMainPromptId();
    public int getSuppressPromptId();
    public int getDisplayTimes();
    public int getMessageId();

    /**
     * Both keys come from getItemUniqueKey, so it must be unique per item, or counts and
     * suppression flags collide.
     */
    default String getDisplayCountKey() {
        return getItemUniqueKey() + "DisplayCount";
    }

    default String getSuppressDisplayKey() {
        return getItemUniqueKey() + "SuppressDisplay";
    }

}
