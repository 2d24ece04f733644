/*
 * Empty subclass of JPush's JCommonService, using all inherited behaviour.
 */
package com.bravaren.lingyang.core;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
