/*
 * Shows the user's doctor-answer consultation orders in a pull-to-refresh list with three tabs (1
 * all, 2 to be resolved, 3 to be evaluated). Each tab keeps its own page index, end flag and
 * loading-more flag, but all tabs share one fendaDatas array and one adapter, so switching tabs
 * loads page 0 and replaces the rows shown. Tab clicks, pull-down refresh, reaching the last row
 * and refresh() all go through getFendaDatas, which posts SelectType, PageIndex and PageSize. Its
 * response handler replaces or appends rows and calls initData only when the response id still
 * matches the current tab. Tapping a row opens the detail screen, and a result of 2000 from it
 * reloads the list.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.WodeDingdanFendaAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

/**
 * 分答订单
 *
 */
public class FendaDingdanActivity extends BaseActivity {

	@BindView(R.id.title_return_btn)
	ImageButton returnBtn;

	@BindView(R.id.title_txt)
	TextView titleTxt;
	
	@BindView(R.id.fenda_tab_layout)
	RelativeLayout quanbuTabLayout;
	
	@BindView(R.id.fenda_tab_txt)
	TextView quanbuTxt;
	
	@BindView(R.id.fenda_tab_line)
	View quanbuLine;
	
	@BindView(R.id.fenda_progress)
	ProgressBar fendaPro;
	
	// 分达列表
	@BindView(R.id.fenda_list)
	PullToRefreshListView pullFendaList;
	
	/**
	 * The ListView inside pullFendaList; the no-data header and the footer are added to it, so
	 * list positions are offset by the header count.
	 */
	private ListView fendaList;
	
	private WodeDingdanFendaAdapter fendaAdapter;
	
	// 分达列表尾
	private View fendaFooter;
	
	// 列表头中的分达nodata
	private TextView fendaNodataTxt;
	
	// 分达list的数据索引
	private int fendaQuanbuIndex = 0;
	
	/**
	 * Page index of tab 2; like the other two, it is incremented before a load-more request, reset
	 * to 0 on refresh or tab switch, and decremented on failure so the same page is asked for
	 * again.
	 */
	private int fendaJieJueIndex = 0;
	
	private int fendaPingjiaIndex = 0;
	
	// 分达列表数据是否到底
	private boolean quanbuIsEnd = false;
	
	private boolean jiejueIsEnd = false;
	
	/**
	 * End flags are set when a page returns fewer than Config.PAGE_SIZE rows and reset only when
	 * page 0 of that tab succeeds; while one is true, reaching the last row just hides the footer.
	 */
	private boolean pingjiaIsEnd = false;
	/**
	 * Loading-more flags are set when a load-more request starts and cleared in startSuccess, so
	 * repeated last-item events during one request do not skip pages.
	 */
	private boolean quanbuIsLoadingMore = false;
	private boolean jiejueIsLoadingMore = false;
	private boolean pingjiaIsLoadingMore = false;
	
	// 分达列表数据
	private JSONArray fendaDatas = new JSONArray();
	
	@BindView(R.id.fenda_jiejue_tab_txt)
	TextView jiejueTxt;
	
	@BindView(R.id.fenda_jiejue_tab_line)
	View jiejueLine;
	
	@BindView(R.id.fenda_pingjia_tab_txt)
	TextView pingjiaTxt;
	
	@BindView(R.id.fenda_pingjia_tab_line)
	View pingjiaLine;
	
	// 分达类型
	private int topType = 0; // 1：全部   2：待解决   3：待评价
	
	/**
	 * Passed to every post; it starts true and becomes false after the first successful response.
	 */
	private boolean showError = true; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initMainView(R.layout.activity_title, R.layout.activity_fendadingdan);
		
		// 状态栏
        UIHelper.initSystemBar(this);
		
		initUi();
	}
	
	@OnClick({R.id.title_return_btn, R.id.fenda_tab_layout, 
		R.id.fenda_pingjia_tab_layout, R.id.fenda_jiejue_tab_layout})
	public void onclick(View view) {
		switch (view.getId()) {
		case R.id.title_return_btn:
			// Result 2000 reaches the caller whether the user leaves by this button or by the back
			// key, which onKeyDown routes here.
			setResult(2000);
			finish();
			break;
			
		case R.id.fenda_tab_layout:
			// Clicking the tab already shown does nothing; otherwise that tab's page index returns
			// to 0, the footer hides, the tab colours and underline switch, and page 0 loads with
			// the progress bar shown.
			if (topType != 1) {
				topType = 1;
				fendaQuanbuIndex = 0;
				fendaFooter.setVisibility(View.GONE);
				
				quanbuTxt.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
				quanbuLine.setVisibility(View.VISIBLE);
				
				pingjiaTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
				pingjiaLine.setVisibility(View.GONE);
				
				jiejueTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
				jiejueLine.setVisibility(View.GONE);
				
				getFendaDatas(true);
			}
			break;
			
		case R.id.fenda_jiejue_tab_layout:
			if (topType != 2) {
				topType = 2;
				fendaJieJueIndex = 0;
				fendaFooter.setVisibility(View.GONE);
				
				quanbuTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
				quanbuLine.setVisibility(View.GONE);
				
				pingjiaTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
				pingjiaLine.setVisibility(View.GONE);
				
				jiejueTxt.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
				jiejueLine.setVisibility(View.VISIBLE);
				
				getFendaDatas(true);
			}
			break;
			
		case R.id.fenda_pingjia_tab_layout:
			if (topType != 3) {
				topType = 3;
				fendaPingjiaIndex = 0;
				fendaFooter.setVisibility(View.GONE);
				
				quanbuTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
				quanbuLine.setVisibility(View.GONE);
				
				pingjiaTxt.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
				pingjiaLine.setVisibility(View.VISIBLE);

				jiejueTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
				jiejueLine.setVisibility(View.GONE);
				
				getFendaDatas(true);
			}
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * 初始化UI
	 */
	private void initUi() {
		returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText("医生答咨询");
		
		// fendaList must be set before getPhoneHeaderView, which adds its header to it.
		fendaList = pullFendaList.getRefreshableView();
		fendaAdapter = new WodeDingdanFendaAdapter(this);
		getPhoneHeaderView(fendaList);
		// Header and footer are added before setAdapter, which ListView requires on older Android
		// versions.
		fendaList.addFooterView(getPhoneFooterView(fendaList));
		fendaList.setAdapter(fendaAdapter);
		
		// list的点击事件
		fendaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The no-data header takes position 0, so a tap at position 3 maps to fendaDatas
				// index 2; taps on the header or footer fall outside 0..length-1 and are ignored.
				position -= fendaList.getHeaderViewsCount();
				if (fendaDatas.length() > 0 && position >= 0 && position < fendaDatas.length()) {
					JSONObject model = ModelUtil.getModel(fendaDatas, position);
					
					Intent intent = new Intent();
					intent.setClass(FendaDingdanActivity.this, FendaDetailActivity.class);
					intent.putExtra("id", ModelUtil.getStringValue(model, "ProblemId"));
					// Request code 1082 is matched in onActivityResult.
					startActivityForResult(intent, 1082);
				}
			}
			
		});
		
		// 滑动底部加载
		pullFendaList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				// Example for tab 1: with quanbuIsEnd false and no request in flight, the index
				// goes from 0 to 1 and page 1 is fetched with the footer showing; more events are
				// ignored until startSuccess clears quanbuIsLoadingMore.
				switch (topType) {
				case 1:
					if (quanbuIsEnd) {
						fendaFooter.setVisibility(View.GONE);
					} else if (!quanbuIsLoadingMore) {
						fendaFooter.setVisibility(View.VISIBLE);
						quanbuIsLoadingMore = true;
						fendaQuanbuIndex ++;
						getFendaDatas(false);
					}
					break;
					
				case 2:
					if (jiejueIsEnd) {
						fendaFooter.setVisibility(View.GONE);
					} else if (!jiejueIsLoadingMore) {
						fendaFooter.setVisibility(View.VISIBLE);
						jiejueIsLoadingMore = true;
						fendaJieJueIndex ++;
						getFendaDatas(false);
					}
					break;
					
				case 3:
					if (pingjiaIsEnd) {
						fendaFooter.setVisibility(View.GONE);
					} else if (!pingjiaIsLoadingMore) {
						fendaFooter.setVisibility(View.VISIBLE);
						pingjiaIsLoadingMore = true;
						fendaPingjiaIndex ++;
						getFendaDatas(false);
					}
					break;

				default:
					break;
				}
			}
			
		});
		
		// 下拉刷新
		pullFendaList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Only the current tab's index is reset; getFendaDatas(false) skips the progress
				// bar because the pull indicator is already showing, and page 0 replaces the list
				// when it arrives.
				switch (topType) {
				case 1:
					fendaQuanbuIndex = 0;
					break;
					
				case 2:
					fendaJieJueIndex = 0;
					break;
					
				case 3:
					fendaPingjiaIndex = 0;
					break;
				default:
					break;
				}
				getFendaDatas(false);
			}
		});
		
		// 自动触发全部按钮的事件
		quanbuTabLayout.performClick();
	}
	
	// phone页的nodata
	private void getPhoneHeaderView(ViewGroup parent) {
		View view = getLayoutInflater().inflate(R.layout.activity_no_data_header, parent, false);
		fendaNodataTxt = ButterKnife.findById(view, R.id.no_data_tishi_txt);
		// Placeholder text; initData overwrites it with a tab-specific message before it is ever
		// shown.
		fendaNodataTxt.setText("( >﹏<。) \n暂无图文咨询数据");
		fendaList.addHeaderView(view);
		fendaNodataTxt.setVisibility(View.GONE);
	}
	
	// phone页的footer
	private View getPhoneFooterView(ViewGroup parent) {
		View view = getLayoutInflater().inflate(R.layout.list_more_footer, parent, false);
		// fendaFooter is the inner footer_view, not the inflated root, so hiding it leaves the
		// footer row itself in the list.
		fendaFooter = ButterKnife.findById(view, R.id.footer_view);
		return view;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {

			case 1082:
				switch (resultCode) {
				case 2000:
					// Puts the list into its refreshing state so the current tab reloads; a
					// non-empty "data" extra from the detail screen is then shown in a dialog.
					pullFendaList.setRefreshing();
					if (data != null) {
						String message = data.getStringExtra("data");
						if (!TextUtils.isEmpty(message)) {
							alertDialogUtil.showDialog(message);
						}
					}
					break;

				default:
					break;
				}
				
				
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
	
	// 获取分达数据
	private void getFendaDatas(boolean isLoading) {
		// True for tab switches and refresh(); false for pull refresh and load more, which show
		// their own indicators.
		if (isLoading) {
			fendaPro.setVisibility(View.VISIBLE);
		}
		// Hidden while the request runs; initData shows it again if the result is empty.
		fendaNodataTxt.setVisibility(View.GONE);
		
		HttpParamModel model = new HttpParamModel();
		// SelectType is the tab number, and PageIndex is that tab's own index.
		model.add("SelectType", String.format("%s", topType));
		switch (topType) {
		case 1:
			model.add("PageIndex", String.format("%s", fendaQuanbuIndex));
			break;
			
		case 2:
			model.add("PageIndex", String.format("%s", fendaJieJueIndex));
			break;
			
		case 3:
			model.add("PageIndex", String.format("%s", fendaPingjiaIndex));
			break;

		default:
			break;
		}
		model.add("PageSize", String.format("%s", Config.PAGE_SIZE));
		
		// The current tab number goes with the request as its id, and the callbacks switch on the
		// id they receive.
		httpUtil.post(this, this.getClass().getName(), Config.URL.POST_FENDA_DIANDANLIST, model, new HttpResponseHandler() {
			
			@Override
			public void onSuccess(JSONObject data, int id) {
				JSONArray list = ModelUtil.getArrayValue(data, "ProblemConsultationList");
				
				// 数据显示
				showError = false;
				showContent();
				
				switch (topType) {
				case 1:
					// A response is applied only if its id equals the current tab. Page 0 replaces
					// fendaDatas and clears the end flag; a later page appends its rows, and an
					// empty later page leaves the list unchanged. Example: with PAGE_SIZE 10, a
					// page of 7 rows sets quanbuIsEnd, so no further pages are requested.
					if (id == 1) {
						if (fendaQuanbuIndex == 0) {
							quanbuIsEnd = false;
							fendaDatas = list;
							initData();
						} else if (list.length() > 0) {
							for (int i = 0; i < list.length(); i++) {
								fendaDatas.put(ModelUtil.getModel(list, i));
							}
							initData();
						}
						if (list.length() < Config.PAGE_SIZE) {
							quanbuIsEnd = true;
						}
					}
					break;
					
				case 2:
					if (id == 2) {
						if (fendaJieJueIndex == 0) {
							jiejueIsEnd = false;
							fendaDatas = list;
							initData();
						} else if (list.length() > 0) {
							for (int i = 0; i < list.length(); i++) {
								fendaDatas.put(ModelUtil.getModel(list, i));
							}
							initData();
						}
						if (list.length() < Config.PAGE_SIZE) {
							jiejueIsEnd = true;
						}
					}
					break;
					
				case 3:
					if (id == 3) {
						if (fendaPingjiaIndex == 0) {
							pingjiaIsEnd = false;
							fendaDatas = list;
							initData();
						} else if (list.length() > 0) {
							for (int i = 0; i < list.length(); i++) {
								fendaDatas.put(ModelUtil.getModel(list, i));
							}
							initData();
						}
						if (list.length() < Config.PAGE_SIZE) {
							pingjiaIsEnd = true;
						}
					}
					break;

				default:
					break;
				}
			}
			
			@Override
			public void onFailure(Object data, int id) {
				// Undoes the increment made before a load-more request so the next last-item event
				// asks for the same page again; index 0 stays at 0.
				switch (id) {
				case 1:
					if (fendaQuanbuIndex != 0) {
						fendaQuanbuIndex --;
					}
					break;
					
				case 2:
					if (fendaJieJueIndex != 0) {
						fendaJieJueIndex --;
					}
					break;
					
				case 3:
					if (fendaPingjiaIndex != 0) {
						fendaPingjiaIndex --;
					}
					break;

				default:
					break;
				}
			}
			
			@Override
			public void onError() {
				showError();
			}
			
			@Override
			public void startSuccess(int id) {
				// Clears the loading-more flag of the tab named by id, ends the pull refresh and
				// hides the progress bar.
				switch (id) {
				case 1:
					quanbuIsLoadingMore = false;
					break;
				case 2:
					jiejueIsLoadingMore = false;
					break;
				case 3:
					pingjiaIsLoadingMore = false;
					break;
				default:
					break;
				}
				if (pullFendaList != null) {
					pullFendaList.onRefreshComplete();
					fendaPro.setVisibility(View.GONE);
				}
			}
			
		}, true, topType, showError);
	}
	
	// 数据设置
	private void initData() {
		// Picks the empty-list message for the tab, gives the shared array to the adapter, and
		// shows the header message only when the array is empty.
		switch (topType) {
		case 1:
			fendaNodataTxt.setText("( >﹏<。) \n暂无医生答咨询订单");
			break;
			
		case 2:
			fendaNodataTxt.setText("( >﹏<。) \n暂无待解决订单");
			break;
			
		case 3:
			fendaNodataTxt.setText("( >﹏<。) \n暂无待评价订单");
			break;

		default:
			break;
		}
		
		fendaAdapter.notifyDataSetChanged(fendaDatas);
		
		// nodata
		if (fendaDatas.length() > 0) {
			fendaNodataTxt.setVisibility(View.GONE);
		} else {
			fendaNodataTxt.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 键盘点击事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is routed through the title button so it also sets result 2000 before
			// finishing.
			returnBtn.performClick();
		} else if (keyCode == KeyEvent.KEYCODE_FOCUS
				|| keyCode == KeyEvent.KEYCODE_CAMERA) {
			// 拦截对焦键和拍照键
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	protected void refresh() {
		// Reloads the current tab with the progress bar; does nothing while topType is still 0.
		switch (topType) {
		case 1:
			getFendaDatas(true);
			break;
			
		case 2:
			getFendaDatas(true);
			break;
			
		case 3:
			getFendaDatas(true);
			break;

		default:
			break;
		}
	}
}
