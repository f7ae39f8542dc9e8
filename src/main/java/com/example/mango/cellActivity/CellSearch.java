/*
 * Lets the user find cells by typing a keyword and keeps a history of earlier searches. Each text
 * change strips spaces, queries the local database for matching cells and ranks them by where the
 * keyword appears in the name. The history list is shown while the box is empty. The search
 * button, the Enter key and tapping a result all save the keyword as a type-5 history record,
 * unless an equal one exists, and then reload the history. Tapping a history row parses its stored
 * JSON and puts the keyword back in the box, which reruns the search through the text watcher.
 * Task code 9 results are resolved by cell id and appended to the results.
 */
package com.example.mango.cellActivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.example.adapter.CellSearchAdapter;
import com.example.adapter.SearchRecordAdapter;
import com.example.mango.BaseActivity;
import com.example.mango.R;
import com.example.mango.searchActivity.search;
import com.pelmebex.data.CellBean;
import com.pelmebex.data.Search_bean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CellSearch extends BaseActivity {
	private EditText cellsearch_keyword;
	private LinearLayout cellsearch_ly_record;
	private TextView cellsearch_search;
	private ImageButton cellsearch_back;
	private ImageButton cellsearch_clean;
	private ListView cellsearch_record;
	private ListView cellsearch_result;
	private Button advanced_search;
	private View advanced;
	/**
	 * History rows of search type 5. It is replaced on each reload, and list positions index into
	 * it.
	 */
	private List<Search_bean> lstSearch = new ArrayList<Search_bean>();
	private List<CellBean> listPartList = new ArrayList<CellBean>();
	/**
	 * Current matches. Result clicks map list positions through this list, so it must stay in step
	 * with the adapter's copy.
	 */
	private List<CellBean> resultList = new ArrayList<CellBean>();
	private CellSearchAdapter adapterResult;

	private SearchRecordAdapter searchAdapter;
	private H_LISTBEAN1_DBService service;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.cellsearch);
		initialize();
	}

	private void initialize() {
		cellsearch_keyword = (EditText) findViewById(R.id.cellsearch_keyword);
		cellsearch_search = (TextView) findViewById(R.id.cellsearch_search);
		cellsearch_back = (ImageButton) findViewById(R.id.cellsearch_back);
		cellsearch_clean = (ImageButton) findViewById(R.id.cellsearch_clean);
		cellsearch_record = (ListView) findViewById(R.id.cellsearch_record);
		cellsearch_result = (ListView) findViewById(R.id.cellsearch_result);
		cellsearch_ly_record = (LinearLayout) findViewById(R.id.cellsearch_ly_record);
		advanced = getLayoutInflater().inflate(R.layout.advancedsearch, null);
		// The footer is added before `setAdapter`, which older `ListView` versions require. It
		// holds the advanced search button and sits after the last result.
		cellsearch_result.addFooterView(advanced);
		advanced_search = (Button) advanced.findViewById(R.id.advanced_search);
		// 获取CellSearch数据并绑定
		adapterResult = new CellSearchAdapter(resultList, mContext);
		cellsearch_result.setCacheColorHint(0);
		cellsearch_result.setAdapter(adapterResult);
		// 获取历史查询记录并绑定
		service = new H_LISTBEAN1_DBService(this);
		// 5小区搜索
		lstSearch = service.getList18(" SearchType = 5 ");
		searchAdapter = new SearchRecordAdapter(lstSearch, mContext, false);
		cellsearch_record.setCacheColorHint(0);
		cellsearch_record.setAdapter(searchAdapter);

		cellsearch_back.setOnClickListener(ocback);
		cellsearch_clean.setOnClickListener(occlean);
		cellsearch_search.setOnClickListener(ocSearch);
		cellsearch_keyword.addTextChangedListener(twKeyword);
		cellsearch_record.setOnItemClickListener(oicRecord);
		cellsearch_record.setOnItemLongClickListener(oilcRecord);
		cellsearch_result.setOnItemClickListener(oicResutl);
		advanced_search.setOnClickListener(ocAdvanced);
		cellsearch_keyword.setOnKeyListener(ocKeyWord);
	}

	// 高级搜索切换界面
	private OnClickListener ocAdvanced = new OnClickListener() {
		public void onClick(View v) {
			Intent itSearch = new Intent();
			itSearch.setClass(mContext, search.class);
			itSearch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(itSearch);
		}
	};
	// 键盘监听事件
	private OnKeyListener ocKeyWord = new OnKeyListener() {
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Acts only on the key-down of Enter with a non-blank keyword. Returning false lets
			// the key event continue to default handling, and unlike the search button this path
			// does not hide the keyboard.
			if (KeyEvent.KEYCODE_ENTER == keyCode
					&& event.getAction() == KeyEvent.ACTION_DOWN
					&& !cellsearch_keyword.getText().toString().trim().equals("")) {
				CellBean searchBean = new CellBean();
				String str = cellsearch_keyword.getText().toString();
				searchBean.setFuzzyContent(str);
				SaveSearch(searchBean);
				refreshResultList();
			}
			return false;
		}
	};

	// 清除按钮事件
	private OnClickListener occlean = new OnClickListener() {
		public void onClick(View v) {
			cellsearch_keyword.setText("");
			// Setting empty text fires the watcher, which already sets the clear button to `GONE`.
			cellsearch_clean.setVisibility(View.INVISIBLE);
		}
	};

	// 返回按钮事件
	private OnClickListener ocback = new OnClickListener() {
		public void onClick(View v) {
			// 隐藏键盘
			InputMethodManager inputMethodManger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManger.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			finish();
		}
	};

	// 搜索按钮事件
	private OnClickListener ocSearch = new OnClickListener() {
		public void onClick(View v) {
			CellBean searchBean = new CellBean();
			String str = cellsearch_keyword.getText().toString();
			if (str != null && !str.trim().equals("")) {
				// 隐藏键盘
				InputMethodManager inputMethodManger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManger.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				searchBean.setFuzzyContent(str);
				SaveSearch(searchBean);
				refreshResultList();
			}
		}
	};

	// 重新刷新历史查询记录
	private void refreshResultList() {
		// The history is reread from the database and handed to the adapter, so newly saved
		// records appear and positions in the click handlers match the rows shown.
		lstSearch.clear();
		service = new H_LISTBEAN1_DBService(this);
		// 5小区搜索
		lstSearch = service.getList18(" SearchType = 5 ");
		searchAdapter.setBeanList(lstSearch);
	}

	// 按关键字查询小区并刷新结果列表
	private void getCellListByKeyword(String keyword) {
		// All spaces are removed, so "a b" searches as "ab". An empty result clears the results
		// instead of querying.
		String s = keyword.replaceAll(" ", "");
		adapterResult.getLst().clear();
		if (s != null && !s.equals("")) {
			H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(mContext);
			// `resultList` now refers to the service's list, while the adapter keeps its own list,
			// which is refilled from it below.
			resultList = service.getCellByKeyword(s);
			BubbleSort(resultList, s);
		} else {
			resultList.clear();
		}
		adapterResult.setKeyWord(s);
		adapterResult.getLst().addAll(resultList);
		adapterResult.notifyDataSetChanged();
	}

	// 搜索框内文字改变事件
	private TextWatcher twKeyword = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {
			String keyword = cellsearch_keyword.getText().toString();
			if (!cellsearch_keyword.getText().toString().equals("")) {
				cellsearch_ly_record.setVisibility(View.GONE);
				cellsearch_clean.setVisibility(View.VISIBLE);

			} else {
				cellsearch_ly_record.setVisibility(View.VISIBLE);
				cellsearch_clean.setVisibility(View.GONE);

			}
			// A lone typed space is erased. The nested watcher call searches with "", and the
			// outer call then also clears, since " " strips to "".
			if (cellsearch_keyword.getText().toString().equals(" ")) {
				cellsearch_keyword.setText("");
			}

			getCellListByKeyword(keyword);

		}
	};

	// 结果页列表项点击事件
	private OnItemClickListener oicResutl = new OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Positions at or past the result count belong to the footer, which has its own
			// button.
			if (position >= resultList.size()) {
				return;
			}
			CellBean info = resultList.get(position);
			Intent it = new Intent();
			Bundle bundle = new Bundle();
			it.setClass(CellSearch.this, CellDetail.class);
			// The whole cell bean goes to the detail screen as a serializable extra under
			// "GoodObj".
			bundle.putSerializable("GoodObj", info);
			it.putExtras(bundle);
			it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);

			// Opening a result also counts as a search: the keyword is saved and, if non-blank, a
			// duration event is logged with "X" plus the cell id.
			CellBean searchBean = new CellBean();
			String str = cellsearch_keyword.getText().toString();
			if (str != null && !str.trim().equals("")) {
				// 隐藏键盘
				InputMethodManager inputMethodManger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManger.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				searchBean.setFuzzyContent(str);
				SaveSearch(searchBean);
				refreshResultList();
				StatService.onEventDuration(mContext, "xiaoquShow",
						"X" + info.getXqId(), 100);
			}
		}
	};

	// 记录页点击事件
	private OnItemClickListener oicRecord = new OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Search_bean bean = lstSearch.get(position);
			CellBean cellbean = getQuery(bean.getSearchName());
			// Setting the text fires the watcher, which reruns the keyword search for that history
			// entry.
			cellsearch_keyword.setText(cellbean.getFuzzyContent());
		}
	};

	// 记录页长按删除操作
	private OnItemLongClickListener oilcRecord = new OnItemLongClickListener() {
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			Search_bean bean = lstSearch.get(position);
			// Marks this row's position and stored name on the adapter and redraws. Returning true
			// consumes the long press, so the item click does not also fire.
			searchAdapter.setDeleteId(String.valueOf(position));
			searchAdapter.setDeleteInfo(bean.getSearchName());
			searchAdapter.notifyDataSetChanged();
			return true;
		}
	};

	/**
	 * 针对不同查询方式返回结果
	 */
	@Override
	public void onTaskComplete(int taskCode, Object content) {
		// Cast for every task code. Only code 9 uses the result.
		listPartList = (List<CellBean>) content;
		switch (taskCode) {
		case 9:
			H_LISTBEAN1_DBService service = new H_LISTBEAN1_DBService(mContext);
			// Each returned item is looked up again by its cell id, and ids with no local row are
			// skipped. Matches are appended to `resultList` and to the adapter's list without
			// clearing either first.
			if (listPartList != null) {

				for (int i = 0; i < listPartList.size(); i++) {
					int xqid = listPartList.get(i).getXqId();
					CellBean cb = service.getCellById(xqid);
					if (cb != null) {
						resultList.add(cb);
					}
				}
				adapterResult.setKeyWord(cellsearch_keyword.getText()
						.toString());
				adapterResult.getLst().addAll(resultList);
				adapterResult.notifyDataSetChanged();
			}

			break;

		default:

			break;
		}
	}

	/**
	 * Rebuilds a bean from a stored history JSON string, where -1 means "not set" and empty
	 * `fuzzyContent` is ignored. `getInt` and `getString` throw on a missing key. The exception is
	 * caught, so fields read before the failure are kept and the rest stay unset.
	 */
	private CellBean getQuery(String conditions) {
		CellBean cell = new CellBean();
		try {
			JSONObject json2 = new JSONObject(conditions);
			json2 = json2.getJSONObject("Conditions");
			if (json2.getInt("AreaId") != -1) {
				cell.setAreaId(json2.getInt("AreaId"));
			}
			if (json2.getInt("SchoolId") != -1) {
				cell.setSchoolIds(String.valueOf(json2.getInt("SchoolId")));
			}
			if (json2.getInt("SubWayId") != -1) {
				cell.setSubwayIds(String.valueOf(json2.getInt("SubWayId")));
			}
			if (!json2.getString("fuzzyContent").equals("")) {
				cell.setFuzzyContent(json2.getString("fuzzyContent"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return cell;
	}

	/**
	 * Orders in place by the keyword's index in the cell name, treating a missing keyword as index
	 * 100. For key "园", the names "花园" (1), "园林" (0) and "小区" (100) end up as 园林, 花园, 小区. Each
	 * pass moves the lowest rank left of `i` into position `i`.
	 */
	public void BubbleSort(List<CellBean> args, String key) {
		for (int i = 0; i < args.size(); i++) {
			for (int j = args.size() - 1; j > i; j--) {
				int t1 = args.get(i).getXqName().indexOf(key) == -1 ? 100
						: args.get(i).getXqName().indexOf(key);
				int t2 = args.get(j).getXqName().indexOf(key) == -1 ? 100
						: args.get(j).getXqName().indexOf(key);
				if (t1 > t2) {
					CellBean temp = args.get(i);
					args.set(i, args.get(j));
					args.set(j, temp);
				}
			}
		}
	}

	/**
	 * 保存搜索記錄
	 */
	private void SaveSearch(CellBean bean) {
		// Duplicate check: each stored title is read from its JSON and stripped of the "（小区）" and
		// "关键字：" prefixes before comparing. For example, "（小区）花园" matches the keyword "花园". If a
		// record is not valid JSON, the raw stored string is compared instead.
		boolean isExsit = false;
		// 判断搜索记录是否存在，若存在不添加
		int size = lstSearch.size();
		for (int i = 0; i < size; i++) {
			String title = lstSearch.get(i).getSearchName();
			try {
				JSONObject jo = new JSONObject(title);
				title = jo.getString("title");
				title = title.replaceAll("（小区）", "").replaceAll("关键字：", "");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (title.equals(bean.getFuzzyContent())) {
				isExsit = true;
				break;
			}
		}

		if (!isExsit) {

			Search_bean sb = new Search_bean();
			String s = "{\"SearchId\":" + GetSearchId() + ",\"SearchTypeId\":";
			String str = "{\"SearchId\":" + GetSearchId() + ",\"SearchTypeId\":";
			// Builds the record that `getQuery` and the duplicate check read back. It has
			// `SearchTypeId` 5, a title of "（小区）" plus the keyword, and `Conditions` with
			// `AreaId`, `SchoolId` and `SubWayId` all -1 plus the keyword. `JSONObject.quote`
			// escapes quotes in the keyword.
			str = str + 5 + "," + "\"title\":"
					+ JSONObject.quote("（小区）" + bean.getFuzzyContent());
			str = str + "," + "\"Conditions\":{\"AreaId\":" + "-1" + ",\"SchoolId\":"
					+ "-1" + ",\"SubWayId\":" + "-1" + ",\"fuzzyContent\":"
					+ JSONObject.quote(bean.getFuzzyContent()) + "}}";
			sb.setSearchType(5);
			sb.setSearchName(str);
			service = new H_LISTBEAN1_DBService(mContext);
			service.add18(sb);
		}
	}

	private int GetSearchId() {
		// Random id from 0 to 999.
		int id = (int) (1000 * Math.random());
		return id;
	}
}
