/*
 * A picker demo screen: four buttons launch a media picker for one picture, up to nine pictures,
 * up to nine videos or up to nine audio files, and the result is shown as a tip on the top bar.
 * The launcher is registered in onAttach, so it exists before any button can be tapped. Views are
 * fetched through findCachedViewById, a lazy id-to-view map that onDestroyView empties so a
 * recreated view is looked up afresh.
 */
package key.lkasd.network.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickMediaContract;
import com.quexin.pickmedialib.PickMediaOptions;
import com.quexin.pickmedialib.PickMediaResult;

import java.util.HashMap;

import key.lkasd.network.R;
import key.lkasd.network.ViewIds;
import key.lkasd.network.base.BaseFragment;

public final class TestFragment extends BaseFragment {
    /**
     * Set in onAttach; every button handler checks it for null before launching.
     */
    private ActivityResultLauncher<PickMediaOptions> launcher;
    /**
     * Created on first lookup and keyed by view id; holds views of the current root only.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Static accessors let the anonymous listeners reach the launcher and showInfoTip through the
     * fragment instance.
     */
    public static final ActivityResultLauncher<PickMediaOptions> accessLauncher(TestFragment fragment) {
        return fragment.launcher;
    }

    public static final void accessShowTip(TestFragment fragment, View view, String text) {
        fragment.showInfoTip(view, text);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    /**
     * Empty; the buttons are wired in initViews instead.
     */
    @Override
    protected void initView() {}

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findCachedViewById(ViewIds.topbar)).setTitle(R.string.app_name);
        ((Button) findCachedViewById(ViewIds.btnPickImageOnly)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityResultLauncher<PickMediaOptions> pickLauncher = TestFragment.accessLauncher(TestFragment.this);
                // Null only when a tap arrives before onAttach has registered the launcher; the
                // tap is then ignored.
                if (pickLauncher != null) {
                    PickMediaOptions options = new PickMediaOptions();
                    options.pickPicture();
                    // Each button uses its own request code, 1 to 4, which the result callback
                    // switches on to build its message.
                    options.setRequestCode(1);
                    pickLauncher.launch(options);
                }
            }
        });
        ((Button) findCachedViewById(ViewIds.btnPickImageVideo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityResultLauncher<PickMediaOptions> pickLauncher = TestFragment.accessLauncher(TestFragment.this);
                if (pickLauncher != null) {
                    PickMediaOptions options = new PickMediaOptions();
                    options.pickPicture();
                    // Picture mode like the first button, but allowing up to nine selections.
                    options.setMaxCount(9);
                    options.setRequestCode(2);
                    pickLauncher.launch(options);
                }
            }
        });
        ((Button) findCachedViewById(ViewIds.btnPickVideoOnly)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityResultLauncher<PickMediaOptions> pickLauncher = TestFragment.accessLauncher(TestFragment.this);
                if (pickLauncher != null) {
                    PickMediaOptions options = new PickMediaOptions();
                    options.pickVideo();
                    options.setMaxCount(9);
                    options.setRequestCode(3);
                    pickLauncher.launch(options);
                }
            }
        });
        ((Button) findCachedViewById(ViewIds.btnPickAudioOnly)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityResultLauncher<PickMediaOptions> pickLauncher = TestFragment.accessLauncher(TestFragment.this);
                if (pickLauncher != null) {
                    PickMediaOptions options = new PickMediaOptions();
                    options.pickAudio();
                    options.setMaxCount(9);
                    options.setRequestCode(4);
                    pickLauncher.launch(options);
                }
            }
        });
    }

    public void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering in onAttach happens before the fragment is created, as the activity-result
        // API requires.
        launcher = registerForActivityResult(new PickMediaContract(), new ActivityResultCallback<PickMediaResult>() {
            @Override
            public final void onActivityResult(PickMediaResult result) {
                // If nothing was picked, no tip is shown.
                if (result.isPicked()) {
                    QMUITopBarLayout topbar;
                    String text;
                    switch (result.getRequestCode()) {
                        case 1:
                            topbar = (QMUITopBarLayout) findCachedViewById(ViewIds.topbar);
                            // Code 1 shows the path of the first chosen item; the other codes show
                            // a count, for example three videos give "选择了3个视频".
                            text = result.getResultData().get(0).getPath();
                            break;
                        case 2:
                            topbar = (QMUITopBarLayout) findCachedViewById(ViewIds.topbar);
                            text = "选择了" + result.getResultData().size() + "张图片";
                            break;
                        case 3:
                            topbar = (QMUITopBarLayout) findCachedViewById(ViewIds.topbar);
                            text = "选择了" + result.getResultData().size() + "个视频";
                            break;
                        case 4:
                            topbar = (QMUITopBarLayout) findCachedViewById(ViewIds.topbar);
                            text = "选择了" + result.getResultData().size() + "个音频";
                            break;
                        // An unknown request code returns without showing a tip.
                        default:
                            return;
                    }
                    TestFragment.accessShowTip(TestFragment.this, topbar, text);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache drops views of the destroyed root, so the next view lifecycle looks
        // them up again.
        clearFindViewByIdCache();
    }

    // Looks up a view in the fragment's root and caches it by id
    public View findCachedViewById(int id) {
        // The map is created lazily; clearFindViewByIdCache skips it while it is still null.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            // Without a root view, null is returned and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A null from findViewById is stored too, but a null entry counts as a miss and is
            // looked up again next time.
            viewCache.put(id, view);
        }
        return view;
    }
}
