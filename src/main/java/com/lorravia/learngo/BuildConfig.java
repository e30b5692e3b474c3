package com.lorravia.learngo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lorravia.learngothai";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prodThai";
  public static final int VERSION_CODE = 21;
  public static final String VERSION_NAME = "1.2.0";
  public static final String ADMOB_APP_ID = "ca-app-pub-0000000000000000/0000000000";
  public static final String FLAVOR_language = "thai";
  public static final String FLAVOR_mode = "prod";
  public static final String NOTIFICATION_CHANNEL_NAME = "Learn Go - Thai Languages";
  public static final String WORK_NAME = "learn_go_thai_notification_work";
  public static final int DB_VERSION = 1;
}
