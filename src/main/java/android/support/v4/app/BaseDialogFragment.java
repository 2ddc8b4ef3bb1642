package android.support.v4.app;

/**
 * 应用的 DialogFragment 基类。放在 support 包里是为了设置 DialogFragment 包内可见的
 * mDismissed / mShownByMe：show 用 commitAllowingStateLoss 提交，
 * Activity 已保存状态（onSaveInstanceState 之后）时显示也不会抛 IllegalStateException。
 */
public class BaseDialogFragment extends DialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        mDismissed = false;
        mShownByMe = true;
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
