/*
 * Lets the user pick up to ten personal task labels from the public label set and returns the
 * chosen list to the caller. initData gathers public labels from SettingsHelper's app info and
 * personal labels from the "label" extra. The public labels are split into 12-label GridView pages
 * inside a ViewPager with a page indicator, and the personal labels fill their own grid. Clicks on
 * either grid add or remove labels in tempPrivateTaskLabelList, which is republished to
 * SettingsHelper after each change and cleared there in onDestroy. Saving, by button or back key,
 * returns the list under "savelabel".
 */
package com.sdk.wnb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.wnb.data.init.SmallCategroy;
import com.sdk.wnb.data.init.SubCat;
import com.sdk.wnb.tdc.container.PrivateTaskLabelAdapter;
import com.sdk.wnb.tdc.container.PublicTaskLabelGridViewAdapter;
import com.sdk.wnb.tdc.container.TaskLabelPageViewAdapter;
import com.sdk.wnb.tdc.container.ViewPageIndicatorHirozontalListViewAdapter;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.tdc.ui.view.HorizontialListView;
import com.sdk.wnb.tdc.ui.view.PublicTaskLabelGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心-任务标签设置
 * 
 */
public class AccountTaskLabelSettingActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Incoming intent, kept so initData can read the "label" extra after setContentView.
     */
    private Intent                                  intent;

    /** 保存 */
    private ImageView                               save;

    /**
     * Its only wiring is a toast showing the clicked position, set in initViewData.
     */
    private Gallery                                 mGallery;

    /** 私有任务标签 */
    private GridView                                privateTaskLabelGridView;

    /** 公共任务标签 */
    private ViewPager                               viewPagerTaskLabel;

    /** ViewPager指示器 */
    private HorizontialListView                     indicatorListView;

    /** 可设置标签个数 */
    private TextView                                availableLabelCount;

    /**
     * Titles of all public sub-categories in category order, leaving out those titled "其它"; each
     * page reads the items at pageIndex * 12 + i.
     */
    private List<String>                            publicTaskLabelList;

    /**
     * Working selection edited by clicks; it starts as the same list object as
     * privateTaskLabelList and is the list published to SettingsHelper.
     */
    private List<String>                            tempPrivateTaskLabelList;

    /**
     * Labels received in the "label" extra; save() checks this list for emptiness, then points it
     * at the working selection before returning it.
     */
    private List<String>                            privateTaskLabelList;

    /**
     * One PublicTaskLabelGridView per ViewPager page, in page order; the page listener and
     * personal-label removals look pages up here by index.
     */
    private List<View>                              taskLabelGridViewList;

    /**
     * Page selected in the ViewPager, kept current by onPageSelected so personal-label removals
     * refresh the visible page.
     */
    private int                                     currentIndex                                         = 0;

    /**
     * Number of public label pages, the label count divided by 12 and rounded up; it must be set
     * before initIndicatorData builds the indicator.
     */
    private int                                     pageCount                                            = 0;

    /** 每页ViewPager中GridView的子项个数 */
    private final int                               NUMBER_OF_TASK_LABEL_IN_ONE_PAGE_VIEW                = 12;

    /**
     * Number of labels on the last page when that page is partial; 0 means every page is full.
     */
    private int                                     left;

    /** 剩余标签个数 */
    private int                                     leftCount                                            = 10;

    private TaskLabelPageViewAdapter                taskLabelPageViewAdapter;

    private ViewPageIndicatorHirozontalListViewAdapter indicatorAdapter;

    /**
     * Adapter of the personal grid; public-label clicks notify it so the personal grid shows each
     * addition and removal.
     */
    private PrivateTaskLabelAdapter privateTaskLabelAdapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取传递过来的标签信息
        intent = getIntent();
        setContentView(R.layout.account_task_label_setting);
        // initData must run first because the view setup reads its lists, and initView must come
        // before initListener and initViewData, which use the views it looks up.
        initData();
        initView();
        initListener();
        initViewData();
    }

    private void initListener() {
        save.setOnClickListener(this);
    }

    private void initViewData() {
        initPrivateTaskLabelData();
        // Public pages are built before the indicator because initPublicTaskLabelData computes
        // pageCount, which the indicator adapter is created with.
        initPublicTaskLabelData();
        initIndicatorData();
        mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Toast.makeText(AccountTaskLabelSettingActivity.this, position + "", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initIndicatorData() {
        // 初始化ViewPager指示器的位置
        indicatorAdapter = new ViewPageIndicatorHirozontalListViewAdapter(this, pageCount);
        indicatorListView.setAdapter(indicatorAdapter);
    }

    private void initPublicTaskLabelData() {
        taskLabelGridViewList = new ArrayList<View>();
        // Worked example: 25 labels give 25 / 12 = 2 with left = 1, so pageCount becomes 3, while
        // 24 labels give 2 pages with left = 0.
        pageCount = publicTaskLabelList.size() / NUMBER_OF_TASK_LABEL_IN_ONE_PAGE_VIEW;
        left = publicTaskLabelList.size() % NUMBER_OF_TASK_LABEL_IN_ONE_PAGE_VIEW;
        if (left != 0) {
            pageCount += 1;
        }
        for (int i = 0; i < pageCount; i++) {
            taskLabelGridViewList.add(getPageViewItem(i));
        }
        taskLabelPageViewAdapter = new TaskLabelPageViewAdapter(taskLabelGridViewList);
        viewPagerTaskLabel.setAdapter(taskLabelPageViewAdapter);
        viewPagerTaskLabel.setCurrentItem(0);
        // currentIndex starts at 0 to match setCurrentItem(0), and this listener keeps it updated
        // from then on.
        viewPagerTaskLabel.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // The index and the indicator are updated together so the indicator shows the selected
            // page.
            currentIndex = position;
            indicatorAdapter.setCurrentPageIndex(currentIndex);
            indicatorAdapter.notifyDataSetChanged();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the page at the left edge of the scroll, and its grid adapter is
            // notified so it redraws while on screen; the cast holds because every page comes from
            // getPageViewItem.
            PublicTaskLabelGridView currentPublicTaskLabelGridView = (PublicTaskLabelGridView) taskLabelGridViewList.get(position);
            PublicTaskLabelGridViewAdapter publicTaskLabelGridViewAdapter = currentPublicTaskLabelGridView
                    .getPublicTaskLabelGridViewAdapter();
            publicTaskLabelGridViewAdapter.notifyDataSetChanged();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private void initPrivateTaskLabelData() {

        // The personal grid is built over the working list, and its clicks go to this activity's
        // onItemClick.
        privateTaskLabelAdapter = new PrivateTaskLabelAdapter(this, tempPrivateTaskLabelList);
        privateTaskLabelGridView.setAdapter(privateTaskLabelAdapter);
        privateTaskLabelGridView.setOnItemClickListener(this);
        // Example: three received labels leave leftCount at 10 - 3 = 7; with none it stays at 10.
        if (privateTaskLabelList != null && privateTaskLabelList.size() > 0) {
            leftCount = leftCount - privateTaskLabelList.size();
        }
        availableLabelCount.setText(leftCount + "");
    }

    private void initView() {
        mGallery = (Gallery) findViewById(R.id.switch_icon_gallery);
        save = (ImageView) findViewById(R.id.save);
        privateTaskLabelGridView = (GridView) findViewById(R.id.user_task_label_grid_view);
        availableLabelCount = (TextView) findViewById(R.id.task_label_count);

        // 初始化ViewPager
        viewPagerTaskLabel = (ViewPager) findViewById(R.id.view_pager);
        // listView初始化
        indicatorListView = (HorizontialListView) findViewById(R.id.indicator_list_view);
    }

    /**
     * 初始化所有标签数据（包括公共和个人的）
     */
    private void initData() {
        // 初始化公共任务标签
        publicTaskLabelList = new ArrayList<String>();
        // Flattens the sub-categories of every category into one list of titles, skipping
        // categories whose sub-category array is null or empty.
        List<SmallCategroy> taskCategoryList = SettingsHelper.getInstance().getAppInfo().getLists();
        if (taskCategoryList != null && taskCategoryList.size() > 0) {
            for (SmallCategroy category : taskCategoryList) {
                SubCat[] taskLabels = category.getSubCats();
                if (taskLabels == null || taskLabels.length == 0) {
                    continue;
                }
                for (int i = 0; i < taskLabels.length; i++) {
                    String title = taskLabels[i].getTitle();
                    // Sub-categories titled "其它" are never offered as labels.
                    if ("其它".equals(title)) {
                        continue;
                    }
                    publicTaskLabelList.add(title);
                }
            }
        }

        // 初始化个人任务标签
        @SuppressWarnings("unchecked")
        ArrayList<String> serializableExtra = (ArrayList<String>) intent.getSerializableExtra("label");
        // The extra is copied into a new ArrayList, so edits here do not change the list held in
        // the intent.
        if (serializableExtra != null) {
            privateTaskLabelList = new ArrayList<String>(serializableExtra);
        } else {
            privateTaskLabelList = new ArrayList<String>();
        }
        // From here both fields refer to one list object, and that list is published to
        // SettingsHelper before any view is built.
        tempPrivateTaskLabelList = privateTaskLabelList;
        SettingsHelper.getInstance().setTempPrivateTaskLabelList(tempPrivateTaskLabelList);
    }

    /**
     * Builds page pageIndex: a full page holds items pageIndex*12 through pageIndex*12+11, and the
     * last partial page holds only left items, so with 25 labels page 2 takes just index 24.
     */
    private View getPageViewItem(int pageIndex) {
        // 初始化公共任务标签View
        PublicTaskLabelGridView publicTaskLabelGridView = (PublicTaskLabelGridView) getLayoutInflater().inflate(
                R.layout.public_task_label_grid_view, null);
        // 初始化数据
        List<String> labelList = new ArrayList<String>();

        // ViewPager中GridView最后一页标签个数(非12个的剩余标签个数)：left
        // ViewPager中每页GridView的子项个数：NUMBER_OF_TASK_LABEL_IN_ONE_PAGE_VIEW
        // 将计算好的子项显示到GridView上
        if (left == 0) {
            for (int i = 0; i < NUMBER_OF_TASK_LABEL_IN_ONE_PAGE_VIEW; i++) {
                labelList.add(publicTaskLabelList.get(pageIndex * NUMBER_OF_TASK_LABEL_IN_ONE_PAGE_VIEW + i));
            }
        } else if (pageIndex < pageCount - 1) {
            for (int i = 0; i < NUMBER_OF_TASK_LABEL_IN_ONE_PAGE_VIEW; i++) {
                labelList.add(publicTaskLabelList.get(pageIndex * NUMBER_OF_TASK_LABEL_IN_ONE_PAGE_VIEW + i));
            }
        } else {
            for (int i = 0; i < left; i++) {
                labelList.add(publicTaskLabelList.get(pageIndex * NUMBER_OF_TASK_LABEL_IN_ONE_PAGE_VIEW + i));
            }
        }

        publicTaskLabelGridView.setData(labelList);
        // Each page sends its clicks to onItemClick, which tells it apart from the personal grid
        // by adapter type.
        publicTaskLabelGridView.setOnItemClickListener(this);

        return publicTaskLabelGridView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // The click source is told apart by adapter class: a click in the personal grid removes
        // that label, and a click in a public grid toggles one.
        Adapter adapter = adapterView.getAdapter();
        if (adapter instanceof PrivateTaskLabelAdapter) {
            privateTaskLabelAdapter = (PrivateTaskLabelAdapter) adapter;
            List<String> data = privateTaskLabelAdapter.getData();
            // The removed title is kept to decide below whether the visible public page shows it.
            String removedLabel = data.remove(position);
            tempPrivateTaskLabelList = data;
            SettingsHelper.getInstance().setTempPrivateTaskLabelList(tempPrivateTaskLabelList);
            privateTaskLabelAdapter.notifyDataSetChanged();

            // The remaining count is recomputed from the list size rather than incremented; for
            // example, 4 selected labels give 10 - 4 = 6.
            int leftNum = 10 - tempPrivateTaskLabelList.size();
            availableLabelCount.setText(leftNum + "");
            leftCount = leftNum;

            // With no public labels there is no page to refresh.
            if (taskLabelGridViewList.isEmpty()) {
                return;
            }
            // Only the currently selected public page is checked, and it is redrawn only if it
            // shows the removed label.
            PublicTaskLabelGridView currentPublicTaskLabelGridView = (PublicTaskLabelGridView) taskLabelGridViewList
                    .get(currentIndex);
            final PublicTaskLabelGridViewAdapter publicTaskLabelGridViewAdapter = currentPublicTaskLabelGridView
                    .getPublicTaskLabelGridViewAdapter();
            final List<String> currentPublicTaskLabelList = publicTaskLabelGridViewAdapter.getLabelList();

            if (currentPublicTaskLabelList.contains(removedLabel)) {
                publicTaskLabelGridViewAdapter.notifyDataSetChanged();
            }

        } else if (adapter instanceof PublicTaskLabelGridViewAdapter) {
            // Public grid items are LinearLayouts holding a TextView with id task_label, and its
            // text is the label being toggled.
            TextView label = (TextView) ((LinearLayout)view).findViewById(R.id.task_label);
            String currentLabelText = label.getText().toString();
            // An already selected label is deselected and frees a slot; otherwise the label is
            // added only while leftCount is above 0, so with 10 selected (leftCount 0) a toast
            // appears and nothing changes.
            if (tempPrivateTaskLabelList.contains(currentLabelText)) {
                label.setBackgroundResource(R.drawable.select_small_label_unselect);
                label.setTextColor(Color.BLACK);
                tempPrivateTaskLabelList.remove(currentLabelText);
                SettingsHelper.getInstance().setTempPrivateTaskLabelList(tempPrivateTaskLabelList);
                privateTaskLabelAdapter.notifyDataSetChanged();
                ++leftCount;
                availableLabelCount.setText(leftCount + "");

            } else if (leftCount <= 0) {
                // 最做能设置10个标签
                Toast.makeText(this, "最做只能设置10个标签", Toast.LENGTH_SHORT).show();
            } else {
                label.setBackgroundResource(R.drawable.select_small_label_slected);
                label.setTextColor(Color.WHITE);
                // The clicked item's colours are set directly on its view, and the working list
                // and the SettingsHelper copy are updated to match.
                tempPrivateTaskLabelList.add(currentLabelText);
                SettingsHelper.getInstance().setTempPrivateTaskLabelList(tempPrivateTaskLabelList);
                privateTaskLabelAdapter.notifyDataSetChanged();
                --leftCount;
                availableLabelCount.setText(leftCount + "");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                save();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the working selection published in SettingsHelper when this screen is destroyed.
        SettingsHelper.getInstance().setTempPrivateTaskLabelList(null);
    }

    private void save() {
        // An empty list blocks saving with a non-cancelable notice and the screen stays open,
        // which also applies when back is pressed.
        if (privateTaskLabelList == null || privateTaskLabelList.size() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("提示").setMessage("至少需要一个标签")
                    .setCancelable(false).setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }

                    });
            builder.create().show();
        } else {
            // The working selection becomes the saved list and is returned in the incoming intent
            // under "savelabel" with result code 54740276, which the caller must match.
            privateTaskLabelList = tempPrivateTaskLabelList;
            // 保存和传递标签内容
            Intent returnIntent = getIntent();
            returnIntent.putStringArrayListExtra("savelabel", (ArrayList<String>) privateTaskLabelList);
            setResult(54740276, returnIntent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through save(), so the selection is either returned or the empty-list
        // notice is shown; the repeat-count check ignores auto-repeat events from a held key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            // 点击返回按钮
            save();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
