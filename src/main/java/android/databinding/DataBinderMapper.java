package android.databinding;

import com.briravel.m2m.R;

/**
 * Maps the app's data-binding layouts to their binding classes, by layout id and by the root
 * view's "layout/<name>_0" tag. DataBindingUtil and ViewDataBinding are its only callers.
 */
class DataBinderMapper {
    /** The app's minSdkVersion. ViewDataBinding keeps its binding in the view's tag id from 14 on. */
    final static int TARGET_MIN_SDK = 21;

    public DataBinderMapper() {
    }

    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        switch(layoutId) {
                case R.layout.fragment_login:
                    return com.briravel.m2m.databinding.FragmentLoginBinding.bind(view, bindingComponent);
                case R.layout.fragment_workspace:
                    return com.briravel.m2m.databinding.FragmentWorkspaceBinding.bind(view, bindingComponent);
                case R.layout.item_layout:
                    return com.briravel.m2m.databinding.ItemLayoutBinding.bind(view, bindingComponent);
                case R.layout.main_activity:
                    return com.briravel.m2m.databinding.MainActivityBinding.bind(view, bindingComponent);
                case R.layout.tv_info:
                    return com.briravel.m2m.databinding.TvInfoBinding.bind(view, bindingComponent);
                case R.layout.tv_menu_layout:
                    return com.briravel.m2m.databinding.TvMenuLayoutBinding.bind(view, bindingComponent);
                case R.layout.user_layout:
                    return com.briravel.m2m.databinding.UserLayoutBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /** No layout of the app has a merge root, so none binds several root views. */
    android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        return null;
    }

    /** Returns the layout id for a root view's tag, or 0 if the tag names no binding layout. */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch(tag) {
            case "layout/fragment_login_0":
                return R.layout.fragment_login;
            case "layout/fragment_workspace_0":
                return R.layout.fragment_workspace;
            case "layout/item_layout_0":
                return R.layout.item_layout;
            case "layout/main_activity_0":
                return R.layout.main_activity;
            case "layout/tv_info_0":
                return R.layout.tv_info;
            case "layout/tv_menu_layout_0":
                return R.layout.tv_menu_layout;
            case "layout/user_layout_0":
                return R.layout.user_layout;
        }
        return 0;
    }

    /** Returns the name of a com.briravel.m2m.BR id, or null if there is none. */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /** BR's names, indexed by their ids. */
    private static class InnerBrLookup {
        static String[] sKeys = new String[]{
            "_all"
            ,"adapter"
            ,"callback"
            ,"channel"
            ,"channels"
            ,"keyCallback"
            ,"login"
            ,"openDraw"
            ,"password"
            ,"presenter"
            ,"rememberUser"
            ,"show"
            ,"showEmpty"
            ,"showMenu"
            ,"showProgress"
            ,"showUserGroup"
            ,"showUserIcon"
            ,"showWait"
            ,"user"
            ,"version"};
    }
}
