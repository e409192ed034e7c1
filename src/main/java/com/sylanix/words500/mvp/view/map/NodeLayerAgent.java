/*
 * Drives the level map on a TileView. It loads each scene's node positions from JSON, adds one
 * marker per level, and places two Lottie markers: mXiaoA on the current node and an arrow on the
 * next playable node. attach must run first: it restores mXiaoA's saved node, creates the adapter,
 * loads scenes, places the animations and sets the tap listener. Tapping a node opens the level
 * screen; afterwards completeNode or onActivityResult moves mXiaoA and may open the next node and
 * scene. The saved node index is stored per member id. detach unregisters the observer and stops
 * pending animation work.
 */
package com.sylanix.words500.mvp.view.map;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.dialog.NetworkErrorDialog;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.base.BizDialog;
import com.sylanix.lib_common.data.SPHelper;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.lib_common.utils.NetworkUtils;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.words500.R;
import com.sylanix.words500.Words500Delegate;
import com.sylanix.words500.mvp.adatper.NodeAdapter;
import com.sylanix.words500.mvp.data.LocationBean;
import com.sylanix.words500.mvp.data.Node;
import com.sylanix.words500.uitls.Utils;
import com.sylanix.words500.uitls.Words500SoundManager;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qozix.tileview.TileView;
import com.qozix.tileview.markers.MarkerLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关卡节点代理
 */
public class NodeLayerAgent {

    /**
     * Registered with the NodeAdapter in attach and removed in detach. Its openNext advances the
     * frontier through next().
     */
    public interface Observer {
        void openNext();
    }

    public class NodeObserver implements Observer {
        @Override
        public void openNext() {
            next();
        }
    }

    /**
     * The next scene's nodes are loaded when mPassed is exactly this many nodes past the start of
     * its scene.
     */
    private final int OPEN_NEXT_SCENE_MIN_NODES = 20;

    //总关卡数
    private final int MAX_NODE = 167;
    /**
     * The preference key is prefixed with DataManager.getMemberid(), so each member keeps their
     * own node position.
     */
    private final String KEY_SP_WORDS500_A_INDEX = "words_500_a_index";
    /**
     * This counts the scenes whose nodes are loaded. addSceneNodes increments it only when the
     * JSON parses.
     */
    private int mShowScene;
    private TileView mTileView;

    /**
     * Nodes of the loaded scenes, appended in scene order. Lookups by node index assume each
     * scene's JSON holds exactly the nodes between consecutive SENCE_NODE starts.
     */
    private ArrayList<LocationBean> mNodes = new ArrayList<>();
    private SparseArray<Node> SPECIAL_NODE;
    private ArrayList<Node> NORMALL_NODE;
    /**
     * The number of passed nodes, which is also the index of the next playable node where the
     * arrow sits.
     */
    private int mPassed;

    private Words500Activity mActivity;

    private ArrowLottieView mArrow;
    private LottieAnimationView mXiaoA;

    private NodeAdapter mAdapter;

    private NodeObserver observer = new NodeObserver();

    /**
     * Map x and y of mXiaoA when it stands on no node (index -1).
     */
    private final int nodeAinit[] = {200, 270};
    private final int SENCE_NODE[] = {0, 31, 62, 93, 124, 155};//每个场景起始节点角标
    /**
     * The node mXiaoA stands on, or -1 for the start position nodeAinit.
     */
    private int mAnodeIndex;
    private int mAnodeIndexPre; // 用来记录 要跳转到的关卡参数
    private int mAnodeIndexLast; // 用于记录上一次index

    private Words500Delegate mWords500Delegate;

    public NodeLayerAgent(Words500Activity mActivity) {
        this.mActivity = mActivity;
        init();
    }

    /**
     * 初始化特殊关卡和普通关卡的节点资源
     */
    private void init() {
        // Keyed by 0-based node index. Nodes absent here take their icons from NORMALL_NODE by
        // scene.
        SPECIAL_NODE = new SparseArray<>();
        SPECIAL_NODE.put(0, new Node(R.mipmap.ic_500_marker_super_card_done,
                R.mipmap.ic_500_marker_super_card_done, 1));
        SPECIAL_NODE.put(3, new Node(R.mipmap.ic_500_marker_whirligig_station,
                R.mipmap.ic_500_marker_whirligig_station));
        SPECIAL_NODE.put(9, new Node(R.mipmap.ic_500_marker_super_card_dont,
                R.mipmap.ic_500_marker_super_card_done));
        SPECIAL_NODE.put(11, new Node(R.mipmap.ic_500_marker_water_card_dont,
                R.mipmap.ic_500_marker_water_card_done));

        SPECIAL_NODE.put(19, new Node(R.mipmap.ic_500_marker_super_card_dont,
                R.mipmap.ic_500_marker_super_card_done));
        SPECIAL_NODE.put(29, new Node(R.mipmap.ic_500_marker_super_card_dont,
                R.mipmap.ic_500_marker_super_card_done));
        SPECIAL_NODE.put(33, new Node(R.mipmap.ic_500_marker_subject_two_super_dont,
                R.mipmap.ic_500_marker_subject_two_super_done, 2));
        SPECIAL_NODE.put(49, new Node(R.mipmap.ic_500_marker_subject_two_super_dont,
                R.mipmap.ic_500_marker_subject_two_super_done));
        SPECIAL_NODE.put(59, new Node(R.mipmap.ic_500_marker_subject_two_super_dont,
                R.mipmap.ic_500_marker_subject_two_super_done));

        SPECIAL_NODE.put(66, new Node(R.mipmap.ic_500_marker_subject_three_super_dont,
                R.mipmap.ic_500_marker_subject_three_super_done));
        SPECIAL_NODE.put(79, new Node(R.mipmap.ic_500_marker_subject_three_super_dont,
                R.mipmap.ic_500_marker_subject_three_super_done));
        SPECIAL_NODE.put(89, new Node(R.mipmap.ic_500_marker_subject_three_super_dont,
                R.mipmap.ic_500_marker_subject_three_super_done));

        SPECIAL_NODE.put(99, new Node(R.mipmap.ic_500_marker_subject_four_super_dont,
                R.mipmap.ic_500_marker_subject_four_super_done, 3));

        SPECIAL_NODE.put(119, new Node(R.mipmap.ic_500_marker_subject_four_super_dont,
                R.mipmap.ic_500_marker_subject_four_super_done));

        SPECIAL_NODE.put(133, new Node(R.mipmap.ic_500_marker_subject_two_super_dont,
                R.mipmap.ic_500_marker_subject_two_super_done, 4));
        SPECIAL_NODE.put(149, new Node(R.mipmap.ic_500_marker_subject_two_super_dont,
                R.mipmap.ic_500_marker_subject_two_super_done));
        SPECIAL_NODE.put(159, new Node(R.mipmap.ic_500_marker_subject_three_super_dont,
                R.mipmap.ic_500_marker_subject_three_super_done));

        SPECIAL_NODE.put(166, new Node(R.mipmap.ic_500_marker_subject_three_dont,
                R.mipmap.ic_500_marker_subject_three_done, 5));

        // Holds one entry per scene, indexed by getSceneIndex. There are six entries for the six
        // SENCE_NODE starts.
        NORMALL_NODE = new ArrayList<>();
        NORMALL_NODE.add(new Node(R.mipmap.ic_500_marker_normal_card_dont,
                R.mipmap.ic_500_marker_normal_card_done));
        NORMALL_NODE.add(new Node(R.mipmap.ic_500_marker_subject_two_dont,
                R.mipmap.ic_500_marker_subject_two_done));
        NORMALL_NODE.add(new Node(R.mipmap.ic_500_marker_subject_three_dont,
                R.mipmap.ic_500_marker_subject_three_done));
        NORMALL_NODE.add(new Node(R.mipmap.ic_500_marker_subject_four_dont,
                R.mipmap.ic_500_marker_subject_four_done));
        NORMALL_NODE.add(new Node(R.mipmap.ic_500_marker_subject_two_dont,
                R.mipmap.ic_500_marker_subject_two_done));
        NORMALL_NODE.add(new Node(R.mipmap.ic_500_marker_subject_three_dont,
                R.mipmap.ic_500_marker_subject_three_done));
    }

    public void attach(TileView tileView, int showScene, int curPass, Words500Delegate db) {
        mWords500Delegate = db;
        mTileView = tileView;

        // The saved index is clamped to the passed range. With curPass 5, a saved 7 or a missing
        // value (-1) becomes 4. With curPass 0 everything is reset to -1.
        mAnodeIndex = (int) SPHelper.get(mActivity, DataManager.getMemberid() +
                KEY_SP_WORDS500_A_INDEX, -1);
        LogUtil.i("node layout attach curPass = " + curPass + "  mAnodeIndex = " + mAnodeIndex);
        if (mAnodeIndex == -1 || mAnodeIndex >= curPass)
            mAnodeIndex = curPass - 1;

        if (0 == curPass) {
            mAnodeIndex = -1;
            mAnodeIndexLast = -1;
        }

        mPassed = curPass;

        // The adapter must exist before initSceneNodes, because addSceneNodes calls createView.
        // initAnima needs mNodes filled.
        mAdapter = new NodeAdapter(mActivity);

        mAdapter.registerObserver(observer);

        initSceneNodes(showScene);//初始化加载每个场景的节点

        initAnima();//初始话加载小a 和 箭头

        //tileView 注册标记的点击事件
        mTileView.setMarkerTapListener(markerTapListener);//设置点击事件监听
    }

    private void initSceneNodes(int showScene) {
        // Loads scenes 0 through showScene inclusive.
        for (int i = 0; i <= showScene; i++) {
            addSceneNodes(i);
        }
    }

    //初始话动画
    private void initAnima() {
        mXiaoA = new LottieAnimationView(mActivity);
        mXiaoA.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.dp2px(mActivity, 90), DensityUtils.dp2px(mActivity, 90)));
        mXiaoA.setRepeatCount(0);
        mXiaoA.useHardwareAcceleration(true);

        //判断是否处于特殊位置
        if (mAnodeIndex != 11 && SPECIAL_NODE.get(mAnodeIndex) != null) {
            loadVictoryAnimAndPlayAudio(mAnodeIndex);
        } else {
            loadJumpAnim();
        }

        if (-1 == mAnodeIndex) {
            mActivity.frameTo(0, 0);
            mTileView.addMarker(mXiaoA, nodeAinit[0], nodeAinit[1],
                    null, -1F);
        } else {
            //添加小A到界面上
            LocationBean an = mNodes.get(mAnodeIndex);
            mActivity.frameTo(mNodes.get(mAnodeIndex).local.x, mNodes.get(mAnodeIndex).local.y);
            mTileView.addMarker(mXiaoA, an.local.x, an.local.y,
                    null, -1F);
        }

        mArrow = new ArrowLottieView(mActivity);
        mArrow.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.dp2px(mActivity, 40), DensityUtils.dp2px(mActivity, 50)));
        mArrow.setImageAssetsFolder("raz750/images/");
        // A repeat count of -1 loops the arrow animation indefinitely.
        mArrow.setRepeatCount(-1);
        loadArrowAnim();
        // The arrow is placed only if the next node's scene is loaded.
        if (mPassed < mNodes.size()) {
            LocationBean aa = mNodes.get(mPassed);
            mTileView.addMarker(mArrow, aa.local.x, aa.local.y,
                    null, -1F);
        }
    }

    private void addSceneNodes(int scene) {
        String location = Utils.getLocation(scene, mActivity);
        ArrayList<LocationBean> arrayList = new Gson().fromJson(location,
                new TypeToken<List<LocationBean>>() {
                }.getType());
        if (arrayList == null) {
            return;
        }
        for (int i = 0; i < arrayList.size(); i++) {
            // Example: scene 1, i = 0 gives node 31, which is labelled "32" because labels are
            // 1-based.
            int nodeIndex = SENCE_NODE[scene] + i;
            arrayList.get(i).res = getNodeRes(nodeIndex);
            mTileView.addMarker(mAdapter.createView(arrayList.get(i).res, nodeIndex,
                    String.valueOf(nodeIndex + 1)), arrayList.get(i).local.x, arrayList.get(i).local.y, null, null);
        }

        mNodes.addAll(arrayList);
        mShowScene++;

    }

    /**
     * Nodes up to and including mPassed get the done icon. With mPassed 5, nodes 0 to 5 are drawn
     * done and the frontier node counts as open.
     */
    private int getNodeRes(int nodeIndex) {
        if (SPECIAL_NODE.get(nodeIndex) != null) {
            return nodeIndex <= mPassed ? SPECIAL_NODE.get(nodeIndex).done :
                    SPECIAL_NODE.get(nodeIndex).dont;
        } else {
            return nodeIndex <= mPassed ? NORMALL_NODE.get(getSceneIndex(nodeIndex)).done :
                    NORMALL_NODE.get(getSceneIndex(nodeIndex)).dont;
        }
    }

    /**
     * 根据i场景0开始，返回下标
     */
    public int getSceneIndex(int nodeIndex) {
        for (int i = SENCE_NODE.length - 1; i >= 0; i--) {
            if (nodeIndex >= SENCE_NODE[i]) {
                return i;
            }
        }
        return 0;
    }

    public int getSceneNodeStartIndex(int i) {
        return SENCE_NODE[i];
    }

    /**
     * 节点点击监听器
     */
    private MarkerLayout.MarkerTapListener markerTapListener = new MarkerLayout.MarkerTapListener() {
        @Override
        public void onMarkerTap(View view, int x, int y) {

            // Any tap while offline only shows the network error dialog.
            if (!NetworkUtils.isConnected()) {
                BizDialog.showInstance(NetworkErrorDialog.class.getName(), mActivity);
                return;
            }

            if (view instanceof NodeView) {
                int pos = ((NodeView) view).getPos();
                nodeClick(pos);

            } else if (view instanceof ArrowLottieView) {
                // Tapping the arrow opens the current frontier node.
                nodeClick(mPassed);
            }
        }
    };

    /**
     * Nodes past the frontier only show a lock toast. Otherwise the node is remembered in
     * mAnodeIndexPre and the info screen opens with the 1-based pass_id and request code 100. Both
     * paths report the click through handleBind.
     */
    private Map<String, String> nodeClick(int pos) {
        Map<String, String> paramsV = new HashMap<String, String>();
        paramsV.put("checkpoint_number", String.valueOf(pos + 1));
        if (pos > mPassed) {
            ToastUtil.shortShow(mActivity, "请先完成前面的关卡");
            paramsV.put("lock_status", "锁定");
        } else {
            mAnodeIndexPre = pos;
            RouteDelegate
                    .build("/words500/info")
                    .withInt("pass_id", pos + 1)//节点编号
                    .jump(mActivity, 100);
            paramsV.put("lock_status", "已解锁");
        }

        mWords500Delegate.handleBind("raz500WordsCheckpointClick", paramsV);

        return paramsV;
    }

    public void completeNode() {
        // Only finishing the frontier node opens the next one. Replaying an earlier node does not.
        if (mAnodeIndexPre == mPassed)
            mAdapter.openNext();

        //完成创建关卡
        int scene = getSceneIndex(mPassed);
        int startIndex = getSceneNodeStartIndex(scene);
        // Example: scene 1 starts at 31, so mPassed 51 triggers this. The scene after it is loaded
        // only if it is not loaded yet (scene == mShowScene).
        if (mPassed - startIndex == OPEN_NEXT_SCENE_MIN_NODES) {
            scene++;
            if (scene == mShowScene) {
                mActivity.addScene();
                addSceneNodes(mShowScene);
            }
        }

        moveA(mAnodeIndexPre);
    }

    //Acti 返回onActivityResult
    public void onActivityResult(int pos) {
        if (pos > 0 && pos < mPassed) {
            mAnodeIndexPre = pos - 1;
            moveA(mAnodeIndexPre);

            // moveA has just set mAnodeIndex to mAnodeIndexPre, so the map frames the new
            // position.
            mActivity.frameTo(mNodes.get(mAnodeIndex).local.x,
                    mNodes.get(mAnodeIndex).local.y);
        }
    }

    public void onActivityResult() {
        // Moves mXiaoA to the last opened node if that node is already passed.
        if (mAnodeIndexPre < mPassed) {
            moveA(mAnodeIndexPre);
        }
    }

    //把小A从上一次的位置移动到指定关卡
    private void moveA(int index) {

        int delay = 0;
        // The old position is kept as the start point of the jump.
        mAnodeIndexLast = mAnodeIndex;
        if (index != mAnodeIndexLast) {
            loadJumpAnim();
            delay = 1000;
            int beginX = 0, beginY = 0;
            if (-1 == mAnodeIndexLast) {
                beginX = nodeAinit[0];
                beginY = nodeAinit[1];
            } else {
                beginX = mNodes.get(mAnodeIndexLast).local.x;
                beginY = mNodes.get(mAnodeIndexLast).local.y;
            }

            // These deltas are relative offsets, applied with translationXBy and translationYBy on
            // top of earlier moves, and scaled to the current zoom. Example: from (100,200) to
            // (160,150) at scale 0.5 gives 30 and -25.
            final int transX = calc(mNodes.get(index).local.x - beginX);
            final int transY = calc(mNodes.get(index).local.y - beginY);
            LogUtil.i("transX x =" + transX);
            LogUtil.i("transY y =" + transY);

            // The jump animation gets 500 ms before the 400 ms slide. The victory animation then
            // waits the full 1000 ms.
            mXiaoA.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mXiaoA != null) {
                        mXiaoA.animate()
                                .translationXBy(transX)
                                .translationYBy(transY)
                                .setDuration(400)
                                .start();

                    }
                }
            }, 500);
        }

        if (index != 11 && SPECIAL_NODE.get(index) != null) {
            // Cancelling the pending victory runnable means only the latest special node's
            // animation plays.
            if (specilA != null) {
                mXiaoA.removeCallbacks(specilA);
            }
            specilA = new Runnable() {
                @Override
                public void run() {
                    loadVictoryAnimAndPlayAudio(index);
                }
            };
            mXiaoA.postDelayed(specilA, delay);
        }

        // The index is persisted so that attach can restore mXiaoA's node next time.
        SPHelper.put(mActivity, DataManager.getMemberid() + KEY_SP_WORDS500_A_INDEX, index);
        mAnodeIndex = mAnodeIndexPre;
    }

    private Runnable specilA;

    private void next() {
        // The arrow is removed before the MAX_NODE check, so after the last level no arrow
        // remains.
        mPassed++;

        mArrow.cancelAnimation();
        mTileView.removeMarker(mArrow);
        if (mPassed >= MAX_NODE) {
            return;
        }
        // Refreshes the newly reached node's icon to its done variant. The mNodes lookup needs
        // that node's scene loaded.
        mAdapter.notifyItem(mPassed, getNodeRes(mPassed));
        LocationBean aa = mNodes.get(mPassed);
        mTileView.addMarker(mArrow, aa.local.x, aa.local.y, null, -1F);
        loadArrowAnim();
    }

    public int getPassed() {
        return mPassed;
    }

    private void loadVictoryAnim() {
        loadJsonAndPlay(mXiaoA, mActivity, "raz750/lottie/a_victory.json");
    }

    private void loadVictoryAnimAndPlayAudio(int index) {
        loadVictoryAnim();

        Node n = SPECIAL_NODE.get(index);
        // The node's own sound plays only when it is nonzero and this node is the latest one
        // passed (mPassed - 1). Otherwise sound id 6 plays.
        if (n.sound != 0 && index == mPassed - 1) {
            Words500SoundManager.getInstance().loadAndplay(n.sound);
        } else {
            Words500SoundManager.getInstance().loadAndplay(6);
        }
    }

    private void loadJumpAnim() {
        loadJsonAndPlay(mXiaoA, mActivity, "raz750/lottie/a_jump.json");
    }

    private void loadArrowAnim() {
        loadJsonAndPlay(mArrow, mActivity, "raz750/lottie/arrow.json");
    }

    public void detach() {
        if (null != mAdapter && null != observer)
            mAdapter.unregisterObserver(observer);
        if (null != mArrow)
            mArrow.cancelAnimation();
        // Removes a pending victory callback so it cannot fire after detach.
        if (null != specilA && null != mXiaoA) {
            mXiaoA.removeCallbacks(specilA);
        }
    }

    //小a移动距离根据tile的缩放进行相应的缩放
    private int calc(int distance) {
        // The int cast truncates toward zero.
        return (int) (distance * mTileView.getScale());
    }


    private void loadJsonAndPlay(final LottieAnimationView view, Context context,
                                 String asset) {
        // The composition loads asynchronously. A null composition is ignored, and each call
        // replaces what the view is currently playing.
        LottieComposition.Factory.fromAssetFileName(context, asset,
                new OnCompositionLoadedListener() {
                    @Override
                    public void onCompositionLoaded(LottieComposition composition) {
                        if (composition == null) {
                            return;
                        }

                        if (null == view) {
                            return;
                        }
                        view.setComposition(composition);
                        view.playAnimation();
                    }
                });
    }
}
