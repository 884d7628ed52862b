/*
 * Shows a pull-to-refresh list of shops and opens a web page for a tapped row. getIBaseModel and
 * getIBaseController store the model and controller in fields, and both must be set before
 * setListeners, which starts the first load through the controller. Results arrive as a
 * ShopsConnectEvent in onEventMainThread. There, the model's load mode (initial, reload, pull-up
 * or pull-down) decides whether rows are appended or replaced, or whether the no-network or
 * no-data view is shown. Pulling the header reloads, and pulling the footer or stopping near the
 * list's end asks for the next page.
 */
package com.jh.qgp.shopsconnect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseMenuFragemnt;
import com.jh.qgp.callback.ICommonAction;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.shopsconnect.adapter.ShopsConnectAdapter;
import com.jh.qgp.shopsconnect.control.ShopsConnectController;
import com.jh.qgp.shopsconnect.dto.ShopsConnectResDTO;
import com.jh.qgp.shopsconnect.event.ShopsConnectEvent;
import com.jh.qgp.shopsconnect.model.ShopsConnectModel;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.GoToWebviewUtil;
import com.jh.qgp.view.FooterView;
import com.jh.qgp.view.PullToRefreshViewBtp;
import com.jh.qgp.view.QGPShareView;
import com.jinher.commonlib.qgpshopsconnectcomponent.R;

import java.util.List;

public class ShopsConnectFragment extends BaseMenuFragemnt implements View.OnClickListener,
        PullToRefreshViewBtp.OnHeaderRefreshListener, PullToRefreshViewBtp.OnFooterRefreshListener, ICommonAction {

    private Button backImageButton;
    private TextView titleTV;
    private ImageButton shareButton;
    private QGPShareView qgpShareView;

    private PullToRefreshViewBtp pullToRefreshView;
    private ListView shopsconnect_listview;
    private ImageButton shopsconnect_share_button;

    private View root, no_netWork, no_netData, titlebar;
    private TextView no_data_tv;
    private Button qgp_nonetwork_clickagain;
    /**
     * The rows currently shown: replaced on initial, reload and pull-down loads and appended to on
     * pull-up; null until the first non-empty result.
     */
    private List<ShopsConnectResDTO> shopsConnectResDTOs;
    private ShopsConnectAdapter adapter;
    private FooterView footerView;
    /**
     * Read from the no_title_flag argument; when false, which is also the default, the back button
     * is hidden.
     */
    private boolean isShowTitle;
    private ShopsConnectModel shopsConnectModel;
    private ShopsConnectController shopsConnectController;

    /**
     * Set in onCreateView and used by getViews to find every child view, so getViews must run
     * after onCreateView.
     */
    private View currentView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isShowTitle = bundle.getBoolean("no_title_flag", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent drops the layout root's own layout parameters; the result
        // is also kept in currentView.
        return currentView = inflater.inflate(R.layout.qgp_fragment_shopsconnect, null);
    }

    @Override
    public void getViews() {
        root = currentView.findViewById(R.id.main);
        titlebar = currentView.findViewById(R.id.qgp_titlebar);
        backImageButton = currentView.findViewById(R.id.include_nav_save_button_return);
        titleTV = currentView.findViewById(R.id.include_nav_textview_title);
        // The title bar's save button is reused as the share button.
        shopsconnect_share_button = currentView.findViewById(R.id.include_nav_save_button_save);

        pullToRefreshView = currentView.findViewById(R.id.pulltoRefresh_shopsconnectlist);
        shopsconnect_listview = currentView.findViewById(R.id.shopsconnect_listview);
        no_netWork = currentView.findViewById(R.id.qgp_nonetwork);
        no_netData = currentView.findViewById(R.id.qgp_nonetdata);
        no_data_tv = currentView.findViewById(R.id.no_data_tv);
        qgp_nonetwork_clickagain = currentView.findViewById(R.id.qgp_nonetwork_clickagain);

        footerView = new FooterView(getActivity());
        // The footer is added before any adapter is set, which older Android list views required.
        shopsconnect_listview.addFooterView(footerView);
    }

    @Override
    public void setViews() {
        qgpShareView = new QGPShareView(getActivity(), root);
        titleTV.setText("馆馆互联");
        // INVISIBLE rather than GONE keeps the back button's space in the title bar.
        if (!isShowTitle) {
            backImageButton.setVisibility(View.INVISIBLE);
        } else {
            backImageButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setListeners() {
        shopsconnect_share_button.setOnClickListener(this);
        backImageButton.setOnClickListener(this);

        qgp_nonetwork_clickagain.setOnClickListener(this);
        no_data_tv.setOnClickListener(this);
        pullToRefreshView.setOnHeaderRefreshListener(this);
        pullToRefreshView.setOnFooterRefreshListener(this);
        // The first load starts here, once the retry and refresh listeners exist, and it needs the
        // controller field already set.
        getInitInfo();
    }

    /********Model************/
    @Override
    public IBaseModel getIBaseModel() {
        // Kept in a field so the event handler can read the load mode, the rows and the more-pages
        // flag from this same instance.
        return shopsConnectModel = new ShopsConnectModel();
    }

    /**********Controller************/
    @Override
    public IBaseFragmentController getIBaseController() {
        return shopsConnectController = new ShopsConnectController(getActivity());
    }




    /********UI********/
    private void showDialog() {
        // Skipped when detached, since the loading dialog needs an activity.
        if (getActivity() == null) {
            return;
        }
        showLoaddingDialog();
    }

    private void dissDialog() {
        if (getActivity() == null) {
            return;
        }
        dissmissLoaddingDialog();
    }

    @Override
    public void onClick(View v) {
        if (v == shopsconnect_share_button) {
            qgpShareView.getShareDTO("00000000-0000-0000-0000-000000000000", "", 12);
        } else if (v == qgp_nonetwork_clickagain || v == no_data_tv) {
            getInitInfo();
        } else if (v == backImageButton) {
            if (getActivity() == null) {
                return;
            }
            getActivity().finish();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back presses are consumed only while the share popup is open, closing it; returning
        // false leaves normal back handling to run.
        if (qgpShareView != null && qgpShareView.shareWin != null && qgpShareView.shareWin.isShowing()) {
            qgpShareView.shareWin.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onFooterRefresh(PullToRefreshViewBtp view) {
        pullToRefreshView.clearChildFocus(shopsconnect_listview);
        getInfoUp(null);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshViewBtp view) {
        pullToRefreshView.clearChildFocus(shopsconnect_listview);
        // A pull-down reload resets the footer to status 0, the same status the scroll handler
        // sets when more pages remain.
        footerView.setStatus(0);
        getInfoDown(null);
    }

    /******************************************Controller************************************************/
    @Override
    public void getInitInfo() {
        // The dialog is dismissed in onEventMainThread, whichever way the load ends.
        showDialog();
        shopsConnectController.getInitInfo();

    }

    @Override
    public void getInfoUp(Object object) {

        // The argument is ignored; the controller always receives null.
        shopsConnectController.getInfoUp(null);

    }

    @Override
    public void getInfoDown(Object object) {
        shopsConnectController.getInfoDown(null);
    }

    //=========================  EventBus订阅 ===============================

    public void onEventMainThread(ShopsConnectEvent result) {
        // Runs for each ShopsConnectEvent on the main thread; both error views are hidden first,
        // and the branch below shows the state that applies again.
        dissDialog();
        no_netData.setVisibility(View.GONE);
        no_netWork.setVisibility(View.GONE);
        pullToRefreshView.setVisibility(View.VISIBLE);
        if (result.isSuccess()) {
            // On success the rows come from the model, not from the event.
            showViewLoadSuccess(shopsConnectModel.getShopsConnectResDTOs());
        } else {
            showViewLoadFailed(result.getFailedMsg());
        }
        return;
    }


    private void showViewLoadFailed(String failedMsg) {
        // A failed initial load or reload replaces the list with the no-network view, while a
        // failed pull-up or pull-down only stops the matching refresh indicator, so the existing
        // rows stay; every failure also shows failedMsg as a short toast.
        if (ActionModeEnum.INIT_LOAD.equals(shopsConnectModel.getLoadMode())
                || ActionModeEnum.RE_LOAD.equals(shopsConnectModel.getLoadMode())) {
            dissDialog();
            showNoNetWorkView();
        } else if ((ActionModeEnum.UP_LOAD.equals(shopsConnectModel.getLoadMode()) || ActionModeEnum.DOWN_LOAD
                .equals(shopsConnectModel.getLoadMode()))) {
            if (ActionModeEnum.UP_LOAD.equals(shopsConnectModel.getLoadMode())) {
                pullToRefreshView.onFooterRefreshComplete();
            } else {
                pullToRefreshView.onHeaderRefreshComplete();
            }

        }
        BaseToastV.getInstance(getActivity()).showToastShort(failedMsg);
    }

    private void showViewLoadSuccess(List<ShopsConnectResDTO> lists) {
        no_netWork.setVisibility(View.GONE);
        pullToRefreshView.setVisibility(View.VISIBLE);
        no_netData.setVisibility(View.GONE);
        // For a non-empty result, pull-up appends to the shown rows and every other mode replaces
        // them; for example, 10 shown rows plus a 10-row pull-up page give 20, while a 10-row
        // pull-down leaves 10.
        if (!DataUtils.isListEmpty(lists)) {
            if (ActionModeEnum.UP_LOAD.equals(shopsConnectModel.getLoadMode())) {
                pullToRefreshView.onFooterRefreshComplete();
                shopsConnectResDTOs.addAll(lists);

            } else if (ActionModeEnum.DOWN_LOAD.equals(shopsConnectModel.getLoadMode())) {
                pullToRefreshView.onHeaderRefreshComplete();
                shopsConnectResDTOs = lists;
            } else {
                shopsConnectResDTOs = lists;
            }
            // The adapter is built once, on the first non-empty result; later results hand it the
            // current list and redraw.
            if (adapter == null) {
                initAdapter(shopsConnectResDTOs);
            } else {
                adapter.setShopsConnectResDTOs(shopsConnectResDTOs);
                adapter.notifyDataSetChanged();
            }
            // When the model reports no further page, the refresh view is told not to offer
            // loading more.
            pullToRefreshView.setNoAddMore(!shopsConnectModel.getHasLoadDown());

        } else {
            // For an empty or null result both indicators are stopped, since the mode is not
            // checked here; an empty pull-up page keeps the current rows, and any other mode shows
            // the no-data view.
            pullToRefreshView.onFooterRefreshComplete();
            pullToRefreshView.onHeaderRefreshComplete();
            if (!ActionModeEnum.UP_LOAD.equals(shopsConnectModel.getLoadMode())) {
                loadDataFailed();
            }
        }

    }

    /*********************************************** UI显示*************************************************************************************/

    private void initAdapter(List<ShopsConnectResDTO> shopsConnectResDTOs) {
        adapter = new ShopsConnectAdapter(getActivity(), shopsConnectResDTOs);
        shopsconnect_listview.setAdapter(adapter);
        shopsconnect_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rejects taps on the footer row, whose id falls outside the data range, and taps
                // on an empty list; the row id is then used as the list index, which relies on the
                // adapter's ids matching row positions.
                if (DataUtils.isListEmpty(adapter.getShopsConnectResDTOs()) || (id >= adapter.getShopsConnectResDTOs().size())
                        || (id < 0)) {
                    return;
                }
                String recommendUrl = adapter.getShopsConnectResDTOs().get((int) id).getRecommendUrl();
                GoToWebviewUtil.goToWebview(getActivity(), recommendUrl, "");
            }

        });
        shopsconnect_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // The load-more check runs only when scrolling comes to rest.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // getCount includes the footer row, so 20 data rows give 21 and lastIndex 20.
                    int itemsLastIndex = absListView.getCount();
                    // Lists longer than 20000 rows skip the load-more check entirely.
                    if (itemsLastIndex > 20000) {
                        return;
                    }
                    int lastIndex = itemsLastIndex - 1;

                    int endLastViewPos = absListView.getLastVisiblePosition();
                    // near the end of the list: load more if the model says there is more
                    if (endLastViewPos >= lastIndex - 2) {
                        // Tracing 21 items: lastIndex is 20, so the check passes once the last
                        // visible position is 18 or more, within two rows of the footer.
                        if (shopsConnectModel.getHasLoadDown()) {
                            // With a further page, the refresh view loads more and the footer
                            // takes status 0; with none, or when stopped away from the end, the
                            // footer takes status 1.
                            pullToRefreshView.loadAddMore();
                            footerView.setStatus(0);
                        } else
                            footerView.setStatus(1);
                    } else
                        footerView.setStatus(1);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }


    private void showNoNetWorkView() {
        // No-network state: only the retry view is visible.
        no_netWork.setVisibility(View.VISIBLE);
        pullToRefreshView.setVisibility(View.GONE);
        no_netData.setVisibility(View.GONE);
    }

    private void loadDataFailed() {
        // No-data state: the message is made clickable, and onClick treats a tap on it as a retry
        // of the initial load.
        no_netData.setVisibility(View.VISIBLE);
        pullToRefreshView.setVisibility(View.GONE);
        no_data_tv.setClickable(true);
        no_data_tv.setText("抱歉没有相关信息");
    }


}
