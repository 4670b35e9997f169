/*
 * Restricts the content-fragment type to one that also implements IShowChannelCallback.
 */
package com.briravel.m2m.activity;

import com.briravel.m2m.callback.IShowChannelCallback;
import com.briravel.m2m.navigation.ContentActivity;
import com.briravel.m2m.navigation.ContentFragment;

public abstract class MainTVActivityBase<T extends ContentFragment & IShowChannelCallback> extends ContentActivity<T> {

}
