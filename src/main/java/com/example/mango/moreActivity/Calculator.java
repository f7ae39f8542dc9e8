/*
 * Runs a mortgage calculator screen. Its inputs come either from a HouseBean passed in the
 * starting intent (price in 万, with the loan preset to 60%) or from a loan amount the user types.
 * Loan size, down-payment ratio, term in months, loan category and monthly rates live in shared
 * fields that every spinner and button listener updates. Rates come from the interest list loaded
 * through H_LISTBEAN1_DBService: parent rows fill the bank spinner, and SetPageInterest picks the
 * child rows for the chosen bank and term bracket. The calculate button runs either the
 * equal-installment formula or the equal-principal schedule from getRepayment, then prints the
 * results; the equal-principal month list can be handed on to the repayList activity.
 */
package com.example.mango.moreActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mango.BaseActivity;
import com.example.mango.R;
import com.pelmebex.data.HouseBean;
import com.pelmebex.data.InterestBean;
import com.pelmebex.db.service.H_LISTBEAN1_DBService;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.taptwo.android.widget.BackButton;

/**
 * Activity that keeps all calculator state in fields. Money fields hold yuan while most on-screen
 * amounts are in 万, so values are converted by multiplying or dividing by 10000.
 */
public class Calculator extends BaseActivity{
	private TextView res_sqfk;//首期房款
	private TextView res_dkys;//贷款月数
	private TextView res_yjhk;//月均还款
	private TextView res_more;
	private TableRow row_yuejun;//月均还款TableRow
	private TableRow row_yuefirst;//首月还款
	private TableRow row_more;//查看更多
	private TableRow row_yuelast;//末月还款
	private TableRow tr_fkze;//房款总额
	private TableRow tr_sqfk;//首期房款
	private TextView res_yuelast;//末月还款
	private TextView res_yuefirst;//首月还款
	private TextView txtfkze;//房款总额
	private TextView fkquzeng;//房款区间
	private TextView txtfydj;//房源单价
	private TextView txtfymj;//房源面积
	private TextView txtBdcheng;//按揭成数
	private TextView res_fkze;//计算结果房款总额
	private TextView res_dkze;//计算结果贷款总额
	private TextView res_hkze;//还款总额
	private TextView res_zhflx;//总还款利息
	private TextView txtdkze;//贷款总额
	private TextView txtsydkze;//商业贷款总额
	private EditText edit_dkze;//贷款总额
	private TextView txtBusiness;//商业利率
	private TextView txtFund;//公积金利率
	private TextView txt_hhx;//混合贷款组合中公积金贷款总额
	private LinearLayout hhx;//混合贷款
	private ImageButton jia;//加
	private ImageButton jian;//减
	private ImageButton hhx_jia;//混合贷款公积金贷款额度增加
	private ImageButton hhx_jian;//混合贷款公积金贷款额度减少
	private BackButton llyt_back;//返回
	private ImageButton reset;//重置
	private Button btnCalculate;//计算按钮
	private TextView debj;//等额本金
	private TextView debx;//等额本息
	private TextView cal_xqName;
	private TextView cal_mianji;
	private TextView cal_danjia;
	private TextView cal_Sum;
	private TextView cal_shi;
	private TextView cal_ting;
	private TextView cal_wei;
	private TextView cal_louceng;
	private TextView cal_lougao;
	private TextView cal_bianhao;
	private LinearLayout cellInfo;
	private Spinner Spdklb; // 贷款类别
	private Spinner Spyhll; // 银行利率
	private Spinner Spajns; // 按揭年数
	private Spinner Spajcs; // 按揭成数
	private LinearLayout ll_info;
	private HouseBean houseInfo = null;
	private int interestType=0; // 贷款类别 0 混合贷款 1 公积金 2 商业贷款
	/**
	 * Monthly rate used by the single-type formulas; it is copied from shyll or gjjll when a
	 * calculation runs.
	 */
	private double yhll;//月利率
	private int ajns;//按揭年数
	/**
	 * Loan-to-price fraction: the 成 count × 0.1 from the ratio spinner, or loan ÷ price after the
	 * ± buttons; txtBdcheng shows it × 10.
	 */
	private double ajcs;//按揭成数
	/**
	 * Term in months, ajns × 12. It is held as a double and used as the exponent and the loop
	 * bound in both repayment methods.
	 */
	private double dkys;//贷款月数
	private int refundType=0; // 0 按等额本息 1 按等额本金计算
	/**
	 * Monthly commercial rate as a fraction: the annual table value divided by 12, e.g. 0.0655
	 * gives about 0.005458.
	 */
	private double shyll; //商业月利率
	private double gjjll;//公积金月利率
	/**
	 * In yuan. The category spinner and the mixed-loan ± buttons set it from txt_hhx (in 万) ×
	 * 10000, and it is subtracted from fdze to get the commercial share.
	 */
	private double hhxgjjze;//混合贷款组合中公积金贷款总额
	/**
	 * Every rate row from the database. Parent rows (interestParent 0) name banks; child rows
	 * carry a type, a year range and a value.
	 */
	private List<InterestBean> interestBean = new ArrayList<InterestBean>();
	/**
	 * Parent rows in the same order as the Spyhll entries, so a spinner position indexes this list
	 * directly.
	 */
	private List<InterestBean> parentBean = new ArrayList<InterestBean>();
	/**
	 * Per-month payments from the last equal-principal calculation; it stays empty until one runs.
	 */
	private List<Double> repayList = new ArrayList<Double>();
	/**
	 * This and the money fields below hold yuan.
	 */
	private double fkze; // 房款总额
	private double fdze; // 贷款总额
	private double sqfk; //首期房款
	private double yjhk;//月均还款
	private double hkze; //还款总额
	private double zflx;//总还款利息

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.calculate);
		// initialize must run before Binding, because Binding uses Spyhll and Spajns, which
		// initialize looks up.
		initialize();
		Binding();
	}
	
	private void Binding()
	{
		//获得利率
		H_LISTBEAN1_DBService db_service = new H_LISTBEAN1_DBService(mContext);
		// Replaces the empty initial list; SetPageInterest sees rate rows only from this point on.
		interestBean = db_service.getInterestList(); // 获得利率
		parentBean.clear();
		List<String> interestTypeList = new ArrayList<String>();
		// Parents become the bank choices. Their names and parentBean grow in step, so a spinner
		// index and a parentBean index always match.
		for (int i = 0; i < interestBean.size(); i++) { // 利率列表
			if (interestBean.get(i).getInterestParent() == 0) { // 父级
				parentBean.add(interestBean.get(i));
				interestTypeList.add(interestBean.get(i).getInterestName());
			}
		}
		ArrayAdapter<String> interestBeanAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, interestTypeList);
		interestBeanAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Spyhll.setAdapter(interestBeanAdapter);
		//开始绑定利率
		Spyhll.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> par, View v, int po,
					long id) {

				// Restyles the spinner and its selected item. The cast works because
				// simple_spinner_item supplies a TextView.
				Spinner spinner = (Spinner) par;
				spinner.setBackgroundColor(Color.rgb(242, 241, 236));
				TextView selectedTextView = (TextView) v;
				selectedTextView.setTextColor(Color.rgb(0, 0, 0));
				selectedTextView.setTextSize(18);
				// Loads the selected parent's rates for the currently chosen term.
				SetPageInterest(Spajns.getSelectedItemPosition() + 1, parentBean.get(po).getInterestID());
			}
			@Override
			public void onNothingSelected(AdapterView<?> par) {
			}
		});
	}
	
	
	/**
	 * Binds every view and seeds the amounts from the intent's HouseBean, or switches to manual
	 * loan entry. It then wires the listeners and spinner adapters; the spinner listeners later
	 * overwrite several fields set here.
	 */
	private void initialize() {
		txtfkze = (TextView) findViewById(R.id.txtfkze);
		txtfydj = (TextView) findViewById(R.id.txtfydj);
		txtfymj = (TextView) findViewById(R.id.txtfymj);
		txtdkze = (TextView) findViewById(R.id.dkze);
		edit_dkze = (EditText) findViewById(R.id.edit_dkze);
		cellInfo = (LinearLayout)findViewById(R.id.cellInfo);
		edit_dkze.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View arg0, boolean hasFocus) {
				// Clears the field only when it gains focus, so the typed amount is kept on
				// focus loss.
				if (hasFocus) {
					edit_dkze.setText("");
				}

			}
		});
		ll_info = (LinearLayout)findViewById(R.id.ll_info);
		hhx = (LinearLayout)findViewById(R.id.hhx);
		txtFund = (TextView)findViewById(R.id.txtFund);
		txtBusiness = (TextView)findViewById(R.id.txtBusiness);
		txtsydkze = (TextView)findViewById(R.id.txtsydkze);
		txt_hhx = (TextView)findViewById(R.id.txt_hhx);
		fkquzeng = (TextView)findViewById(R.id.fkquzeng);
		res_fkze = (TextView)findViewById(R.id.res_fkze);
		res_dkze = (TextView)findViewById(R.id.res_dkze);
		res_hkze = (TextView)findViewById(R.id.res_hkze);
		res_zhflx = (TextView)findViewById(R.id.res_zhflx);
		res_sqfk = (TextView)findViewById(R.id.res_sqfk);
		res_dkys = (TextView)findViewById(R.id.res_dkys);
		res_yjhk = (TextView)findViewById(R.id.res_yjhk);
		
		res_yuefirst = (TextView)findViewById(R.id.res_yuefirst);	
		res_more = (TextView)findViewById(R.id.res_more);
		res_yuelast = (TextView)findViewById(R.id.res_yuelast);
		row_yuejun = (TableRow)findViewById(R.id.row_yuejun);
		row_yuefirst = (TableRow)findViewById(R.id.row_yuefirst);
		row_more = (TableRow)findViewById(R.id.row_more);
		row_yuelast = (TableRow)findViewById(R.id.row_yuelast);
		tr_fkze = (TableRow)findViewById(R.id.tr_fkze);
		tr_sqfk = (TableRow)findViewById(R.id.tr_sqfk);
		
		txtBdcheng = (TextView) findViewById(R.id.txtBdcheng);
		// With a HouseBean, the loan follows from price and ratio and is shown read-only. Without
		// one, the user types the loan in 万.
		if(getIntent().getSerializableExtra("houseInfo")!=null){
			houseInfo = (HouseBean) getIntent().getSerializableExtra("houseInfo"); // 获得房源详细信息
			
			cal_xqName = (TextView)findViewById(R.id.cal_xqName);
			cal_mianji = (TextView)findViewById(R.id.cal_mianji);
			cal_danjia = (TextView)findViewById(R.id.cal_danjia);
			cal_Sum = (TextView)findViewById(R.id.cal_Sum);
			cal_shi = (TextView)findViewById(R.id.cal_shi);
			cal_ting = (TextView)findViewById(R.id.cal_ting);
			cal_wei = (TextView)findViewById(R.id.cal_wei);
			cal_louceng = (TextView)findViewById(R.id.cal_louceng);
			cal_lougao = (TextView)findViewById(R.id.cal_lougao);
			cal_bianhao = (TextView)findViewById(R.id.cal_bianhao);
			
			cellInfo.setVisibility(View.VISIBLE);
			cal_xqName.setText(houseInfo.getXqName().toString());
			cal_mianji.setText(houseInfo.getMianji().toString());
			cal_danjia.setText(houseInfo.getPriceUnit().toString());
			cal_Sum.setText(houseInfo.getPriceSum().toString());
			cal_shi.setText(houseInfo.getCountRoom().toString());
			cal_ting.setText(houseInfo.getCountHall().toString());
			cal_wei.setText(houseInfo.getCountBathroom().toString());
			cal_louceng.setText(houseInfo.getFloor().toString());
			cal_lougao.setText(houseInfo.getFloorHighest().toString());
			cal_bianhao.setText(String.valueOf(houseInfo.getHouseId()));
			
			txtfkze.setText(houseInfo.getPriceSum().toString()); // 房款总额
			// Math.rint rounds halves to the even neighbour, e.g. 85.6 → 86 but 100.5 → 100.
			double j = Double.parseDouble(houseInfo.getPriceSum().toString());
			int k = (int) Math.rint(j); // 四舍五入
			fkquzeng.setText("（" + k + "万）");
			fkquzeng.setTextColor(Color.rgb(0, 128, 0)); //房款区间改变颜色
			txtfydj.setText(houseInfo.getPriceUnit().toString()); // 房源单价
			txtfymj.setText(houseInfo.getMianji()); // 房源面积
			DecimalFormat df = new DecimalFormat("#.00");
			txtdkze.setVisibility(View.VISIBLE);
			edit_dkze.setVisibility(View.GONE);
			// getPriceSum is read in 万: a price of 100 gives a 60 万 loan, shown as "60" after
			// subZeroAndDot, then stored as 600000 yuan, with fkze 1000000.
			fdze = Double.parseDouble(houseInfo.getPriceSum()) * 0.6; // 房款总额的60%
			txtdkze.setText(subZeroAndDot(df.format(fdze)));
			fdze = fdze * 10000;
			fkze = Double.parseDouble(houseInfo.getPriceSum()) * 10000;
			
		}else{
			// fkze stays 0 here, so the ratio spinner derives no loan from a price. The amount is
			// read from edit_dkze by the ± buttons and at calculation time.
			ll_info.setVisibility(View.GONE);
			cellInfo.setVisibility(View.GONE);
			txtfkze.setText("0"); // 房款总额
			txtfydj.setText("0"); // 房源单价
			txtfymj.setText("0"); // 房源面积
			txtdkze.setVisibility(View.GONE);
			edit_dkze.setVisibility(View.VISIBLE);
			// Brings up a decimal numeric keypad for the amount in 万.
			edit_dkze.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			fkze = 0; // 房款总额
			tr_fkze.setVisibility(View.GONE);
			tr_sqfk.setVisibility(View.GONE);
			
		}
	
		
		
		

		Spdklb = (Spinner) findViewById(R.id.Spdklb);
		Spyhll = (Spinner) findViewById(R.id.Spyhll);
		Spajns = (Spinner) findViewById(R.id.Spajns);
		Spajcs = (Spinner) findViewById(R.id.Spajcs);
		debj = (TextView) findViewById(R.id.debj);
		debx = (TextView) findViewById(R.id.debx);
		llyt_back = (BackButton) findViewById(R.id.calculate_llyt_back);
		reset = (ImageButton)findViewById(R.id.reset);
		btnCalculate = (Button) findViewById(R.id.btnCalculate);

		jia = (ImageButton) findViewById(R.id.jia);
		jian = (ImageButton) findViewById(R.id.jian);
		hhx_jia = (ImageButton) findViewById(R.id.hhx_jia);
		hhx_jian = (ImageButton) findViewById(R.id.hhx_jian);
		
		llyt_back.setOnClickListener(ocBack);
		
		jia.setOnClickListener(ocJia);
		jian.setOnClickListener(ocJian);
		hhx_jia.setOnClickListener(ocHhxJia);
		hhx_jian.setOnClickListener(ocHhxJian);
		reset.setOnClickListener(onReset);
		debj.setOnClickListener(ocDebj);
		debx.setOnClickListener(ocDebx);
		btnCalculate.setOnClickListener(ocCalculate);
		
		ArrayAdapter<CharSequence> spdklbAdaper = ArrayAdapter.createFromResource(
				this, R.array.LoanCategory,
				android.R.layout.simple_spinner_item);
		spdklbAdaper
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Spdklb.setAdapter(spdklbAdaper);
		// Maps the chosen label to interestType by exact string match. Any label other than the
		// two named ones means a mixed loan.
		Spdklb.setOnItemSelectedListener(new  OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> par, View v,
					int po, long id) {

				Spinner spinner = (Spinner) par;
				spinner.setBackgroundColor(Color.rgb(242, 241, 236));
				TextView selectedTextView = (TextView) v;
				selectedTextView.setTextColor(Color.parseColor("#339966"));
				selectedTextView.setTextSize(18);
				String k = (String) spinner.getItemAtPosition(po);
				if (k.equals("公积金")) {
					interestType = 1; // 公积金
					txtsydkze.setText("公积金贷款总额：");
					hhx.setVisibility(View.GONE);
				} else if (k.equals("商业贷款")) {
					interestType = 2; // 商业
					txtsydkze.setText("商业贷款总额：");
					hhx.setVisibility(View.GONE);
				} else { // 混合贷款
					interestType = 0;
					txtsydkze.setText("混合贷款总额：");
					hhx.setVisibility(View.VISIBLE);
					// Re-reads the fund share from txt_hhx so that hhxgjjze matches the displayed
					// 万 figure when the category switches back to mixed.
					String s = txt_hhx.getText().toString();
					hhxgjjze = Double.parseDouble(s) * 10000;
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		ArrayAdapter<CharSequence> spajcsAdapter = ArrayAdapter.createFromResource(
				this, R.array.percent,
				android.R.layout.simple_spinner_item);
		spajcsAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Spajcs.setAdapter(spajcsAdapter);
		// Position 3 is preselected. When the listener below runs for it, it recomputes ajcs and
		// fdze and replaces the 60% default set above.
		Spajcs.setSelection(3);
		Spajcs.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> par, View v,
					int po, long id) {

				Spinner spinner = (Spinner) par;
				spinner.setBackgroundColor(Color.rgb(242, 241, 236));
				TextView selectedTextView = (TextView) v;
				selectedTextView.setTextColor(Color.rgb(0, 0, 0));
				String k = (String) spinner.getItemAtPosition(po);
				// Labels have the form "<n>成". Stripping 成 leaves the integer n, and n × 0.1 is
				// the fraction, e.g. "7成" → 0.7.
				k = k.replaceAll("成", "");
				txtBdcheng.setText(k.toString());
				ajcs = Integer.parseInt(k) * 0.1;
				DecimalFormat df = new DecimalFormat("#.00");
				// With fkze 1000000 and ajcs 0.7, the field shows "70" (万) and fdze becomes 700000
				// yuan; without a HouseBean both are 0.
				txtdkze.setText(subZeroAndDot(df.format(fkze * ajcs / 10000)));
				fdze = fkze * ajcs;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		ArrayAdapter<CharSequence> spajnsAdapter = ArrayAdapter.createFromResource(
				this, R.array.years,
				android.R.layout.simple_spinner_item);
		spajnsAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Spajns.setAdapter(spajnsAdapter);
		// Position 29 becomes ajns 30 and dkys 360 through the po + 1 rule in the listener.
		Spajns.setSelection(29);
		Spajns.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> par, View v,
					int po, long id) {

				Spinner spinner = (Spinner) par;
				spinner.setBackgroundColor(Color.rgb(242, 241, 236));
				TextView selectedTextView = (TextView) v;
				selectedTextView.setTextColor(Color.rgb(0, 0, 0));
				// Spinner positions start at zero, so position 0 is a one-year term.
				ajns = po + 1;
				dkys = ajns * 12;
				// Reloads the rates for the new term using the selected bank.
				int bankPo = Spyhll.getSelectedItemPosition();
				// getSelectedItemPosition returns -1 when the bank spinner has no selection, and
				// parent ID 1 is used in that case.
				SetPageInterest(ajns, bankPo < 0 ? 1 : parentBean.get(bankPo).getInterestID());
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		// Passes the current repayList, cast to Serializable, under the key "repaylist". It holds
		// data only after an equal-principal calculation.
		res_more.setOnClickListener(new  OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("repaylist", (Serializable) repayList);
				it.putExtras(bundle);
				it.setClass(Calculator.this, repayList.class);
				startActivity(it);
			}
		});
		
		//默认打开一年 第一个
		SetPageInterest(1, 1);
		
	}
	

	// 重置
	private OnClickListener onReset = new OnClickListener() {
		// Restarts this activity with the same HouseBean, if there is one, and finishes the
		// current one, so every field and spinner returns to its starting state.
		public void onClick(View v) {
			Intent it = new Intent();
			it.setClass(Calculator.this, Calculator.class);
			if(Calculator.this.houseInfo != null){
				Bundle bundle = new Bundle();
				bundle.putSerializable("houseInfo", houseInfo);
				it.putExtras(bundle);
			}
			startActivity(it);
			finish();
		}
	};

	/**
	 * Selects equal-principal mode by swapping the two tabs' highlight colours; only refundType
	 * affects the calculation.
	 */
	private OnClickListener ocDebj = new OnClickListener() {
		public void onClick(View v) {
			debj.setBackgroundColor(Color.rgb(217, 217, 211));
			debj.setTextColor(Color.rgb(0, 0, 0));
			debx.setBackgroundColor(Color.rgb(242, 241, 236));
			debx.setTextColor(Color.rgb(105, 107, 101));

			refundType = 1;
		}
	};
	/**
	 * Mirror of ocDebj for equal installments; it sets refundType back to 0.
	 */
	private OnClickListener ocDebx = new OnClickListener() {
		public void onClick(View v) {
			debx.setBackgroundColor(Color.rgb(217, 217, 211));
			debx.setTextColor(Color.rgb(0, 0, 0));
			debj.setBackgroundColor(Color.rgb(242, 241, 236));
			debj.setTextColor(Color.rgb(105, 107, 101));
			refundType = 0;
		}
	};
	
	/**
	 * Raises the loan by one 万 (10000 yuan). With a HouseBean, the loan is capped at 70% of fkze
	 * and ajcs follows it: fdze 600000 on fkze 1000000 becomes 610000, ajcs 0.61, shown as "6.10";
	 * from 700000 it stays 700000 at 0.7. Without one, ajcs keeps its old value and only the typed
	 * amount changes.
	 */
	private OnClickListener ocJia = new OnClickListener() {
		public void onClick(View v) {
			DecimalFormat df = new DecimalFormat("#.00");
			double sum;
				if(houseInfo == null){ //无房源信息，取输入的贷款总额
					// An empty field counts as 0, so the first press gives 1 万. Other non-numeric
					// text makes Double.valueOf throw NumberFormatException.
					sum = Double.valueOf(edit_dkze.getText().toString().trim().equals("")?"0":edit_dkze.getText().toString().trim())*10000;
				}else{
					sum = fdze; // 贷款总额
				}
				sum += 10000;
				if(houseInfo != null){
					if ((sum / fkze) >= 0.7) {
						sum = fkze * 0.7;
						ajcs = 0.7;
					} else {
						ajcs = sum / fkze;
					}
				}
				fdze = sum;	
				// ajcs × 10 is the ratio in 成, shown with two decimals.
				txtBdcheng.setText(df.format(ajcs * 10));
				if(houseInfo != null){
					txtdkze.setText(subZeroAndDot(df.format(sum / 10000)));
				}else{
					edit_dkze.setText(subZeroAndDot(df.format(sum / 10000)));
				}

		}
	};
	
	/**
	 * Lowers the loan by one 万, never below 0. With a HouseBean, ajcs is recomputed as loan ÷
	 * fkze, e.g. 600000 → 590000 gives 0.59.
	 */
	private OnClickListener ocJian = new OnClickListener() {
		public void onClick(View v) {
			DecimalFormat df = new DecimalFormat("#.00");
			double sum;
			if(houseInfo == null){
				sum = Double.valueOf(edit_dkze.getText().toString().trim().equals("")?"0":edit_dkze.getText().toString().trim())*10000;
			}else{
				sum = fdze;
			}
			sum -= 10000;
			if (sum <= 0) {
				sum = 0;
			} 
			if(houseInfo != null){
				if (sum <= 0) {
					sum = 0;
					ajcs = 0;
				} else {
					ajcs = sum / fkze;
				}
			}
			fdze = sum;
			txtBdcheng.setText(df.format(ajcs * 10));
			
			if(houseInfo != null){
				txtdkze.setText(subZeroAndDot(df.format(sum / 10000)));
			}else{
				edit_dkze.setText(subZeroAndDot(df.format(sum / 10000)));
			}
		}
	};
	
	/**
	 * Adds one 万 to the fund share of a mixed loan. txt_hhx is rewritten through
	 * String.valueOf(double), so "10" becomes "11.0", which parses back on the next press.
	 */
	private OnClickListener ocHhxJia = new OnClickListener() {
		public void onClick(View v) {
			String s = txt_hhx.getText().toString();
			double k = Double.parseDouble(s);
			k = k + 1;
			hhxgjjze = k * 10000;
			txt_hhx.setText(new StringBuilder(String.valueOf(k)).toString());
		}
	};
	
	private OnClickListener ocHhxJian = new OnClickListener() {
		public void onClick(View v) {
			// Same as ocHhxJia, but subtracts one 万 and clamps at 0.
			double k = Double.parseDouble(txt_hhx.getText().toString());
			k = k - 1;
			if (k < 0) {
				k = 0;
			}
			hhxgjjze = k * 10000;
			txt_hhx.setText(new StringBuilder(String.valueOf(k)).toString());
		}
	};

	/**
	 * Runs the model chosen by refundType, which fills the shared result fields, then shows the
	 * rows for that model. Totals are written in 万元 after dividing by 10000; monthly payments are
	 * written in 元.
	 */
	private OnClickListener ocCalculate = new OnClickListener() {

		@Override
		public void onClick(View v) {
			DecimalFormat df = new DecimalFormat("#.00");
			// 计算开始
			//等额本息
			if(refundType == 0){
				//贷款的金额/(贷款年数*12)设为A=贷款额，B = 贷款利率，n为贷款月数
				getBenXiResult();
				
				row_yuejun.setVisibility(View.VISIBLE);
				row_yuefirst.setVisibility(View.GONE);
				row_more.setVisibility(View.GONE);
				row_yuelast.setVisibility(View.GONE);
				

			}else{//等额本金
				//贷款的金额/(贷款年数*12)+(贷款的金额-累计已还款的金额)*月利率
				getBenJinResult();//等额本金
				row_yuejun.setVisibility(View.GONE);
				row_yuefirst.setVisibility(View.VISIBLE);
				row_more.setVisibility(View.VISIBLE);
				row_yuelast.setVisibility(View.VISIBLE);
				
				// Month 1 is the largest payment and the last month the smallest, because the
				// interest part shrinks with the principal still owed.
				res_yuefirst.setText(df.format(repayList.get(0))+"元");
				res_yuelast.setText(df.format(repayList.get(repayList.size()-1))+"元");
				
			}
			
			res_fkze.setText(df.format(fkze/10000)+"万元");
			res_dkze.setText(df.format(fdze/10000)+"万元");
			res_hkze.setText(df.format(hkze/10000)+"万元");
			res_zhflx.setText(df.format(zflx/10000)+"万元");
			res_sqfk.setText(df.format(sqfk/10000)+"万元");
			// dkys is a double, so it prints with a decimal point, e.g. "360.0（月）".
			res_dkys.setText(dkys+"（月）");
			res_yjhk.setText(df.format(yjhk)+"元");
			
		}
	};
	
	//返回
	private OnClickListener ocBack = new OnClickListener() {
		public void onClick(View v) {
		   finish();
		}
	};
	

	public boolean containsAny(String str, String searchChars) {
		// Returns true when removing every occurrence of searchChars as a whole substring makes
		// str shorter, that is, when str contains that substring: ("7成", "成") gives true. An empty
		// searchChars gives false.
		return str.length() != str.replace(searchChars, "").length();
	}

	@Override
	public void onBackPressed() {
		// Finishes explicitly, then lets the superclass handle the back key.
		finish();
		super.onBackPressed();
	}
	
	//等额本息计算
	private void getBenXiResult()
	{
		// Without a HouseBean, the amount comes from edit_dkze in 万. A blank field becomes 0 and
		// only shows a toast; the calculation still runs.
		if(houseInfo == null){//无房源信息，取输入的贷款总额
			fdze = Double.parseDouble(edit_dkze.getText().toString().trim().equals("")?"0":edit_dkze.getText().toString().trim())*10000;// 贷款总额
			if(fdze <= 0)
			{
				Toast.makeText(mContext, "请输入贷款总额", Toast.LENGTH_SHORT).show();
			}
			sqfk = 0;
		}else{
			// Uses ajcs rather than the current fdze, so the loan is price × ratio: 1000000 × 0.6
			// gives fdze 600000 and sqfk 400000.
			fdze = fkze * ajcs; // 贷款总额
			sqfk = fkze * (1-ajcs); //首期房款
		}
		if(interestType == 2){ //商业贷款
			yhll = shyll;
			// Equal-installment payment P·r·(1+r)^n / ((1+r)^n − 1). For P 120000, r 0.005 and n
			// 12 that is about 10328 a month, hkze about 123936 and zflx about 3936.
			yjhk = fdze * yhll * Math.pow((yhll + 1),dkys) / (Math.pow((yhll + 1),dkys)-1); //月均还款
			hkze = yjhk * dkys; //还款总额
			zflx = hkze - fdze; //总还款利息
		}else if(interestType == 1){ //公积金
			yhll = gjjll;
			yjhk = fdze * yhll * Math.pow((yhll + 1),dkys) / (Math.pow((yhll + 1),dkys)-1); //月均还款
			hkze = yjhk * dkys; //还款总额
			zflx = hkze - fdze; //总还款利息
		}else{ // 混合贷款
			// The commercial part (fdze − hhxgjjze at shyll) and the fund part (hhxgjjze at gjjll)
			// each use the same formula over the same dkys months, and the two are added. For
			// example, fdze 600000 with hhxgjjze 200000 splits into 400000 commercial and 200000
			// fund.
			yjhk = (fdze-hhxgjjze)* shyll * Math.pow((shyll + 1),dkys) / (Math.pow((shyll + 1),dkys)-1) + hhxgjjze * gjjll * Math.pow((gjjll + 1),dkys) / (Math.pow((gjjll + 1),dkys)-1); //月均还款
			hkze = yjhk * dkys; //还款总额
			zflx = hkze - fdze; //总还款利息
		}
		
	}

	//等额本金计算
	private void getBenJinResult()
	{
		
		
		// Derives the loan and down payment the same way as getBenXiResult, but shows no toast for
		// an empty amount.
		if(houseInfo == null){//无房源信息，取输入的贷款总额
			fdze = Double.parseDouble(edit_dkze.getText().toString().trim().equals("")?"0":edit_dkze.getText().toString().trim())*10000;// 贷款总额
			sqfk = 0;
		}else{
			fdze = fkze * ajcs; // 贷款总额
			sqfk = fkze * (1-ajcs); //首期房款
			
		}
		if(interestType == 2){ //商业贷款
			yhll = shyll;//月利率
			Map<String, Object> map = getRepayment(dkys, fdze, yhll);
			// The unchecked cast relies on getRepayment storing an ArrayList<Double> under "list".
			// "sum" holds a boxed Double, read back through toString and parseDouble.
			repayList = (List<Double>) map.get("list"); //还款情况
			hkze = Double.parseDouble(map.get("sum").toString()); //还款总额
			zflx = hkze - fdze; //总还款利息
			
		}else if(interestType == 1){ //公积金
			yhll = gjjll;
			
			Map<String, Object> map = getRepayment(dkys, fdze, yhll);
			repayList = (List<Double>) map.get("list");
			hkze = Double.parseDouble(map.get("sum").toString()); //还款总额
			zflx = hkze - fdze; //总还款利息
			
		}else{ // 混合贷款
			
			// Both halves use dkys months, so the two lists have equal length and can be added
			// month by month.
			Map<String, Object> mapShangYe = getRepayment(dkys, fdze-hhxgjjze, shyll);
			Map<String, Object> mapGongJiJin = getRepayment(dkys, hhxgjjze, gjjll);
			
			List<Double> s1 =(List<Double>) mapShangYe.get("list"); //每月商业贷款还款情况
			List<Double> s2 =(List<Double>) mapGongJiJin.get("list"); //每月公积金贷款还款情况
			//把两个list结合成一个
			List<Double> s3 = new ArrayList<Double>();
			// Month i of the mixed schedule is commercial payment i plus fund payment i.
			for (int i = 0; i < s1.size(); i++) {
				double k = s1.get(i) + s2.get(i);
				s3.add(k);
			}
			repayList = s3;
			//混合还款总额
			hkze = Double.parseDouble(mapShangYe.get("sum").toString()) + Double.parseDouble(mapGongJiJin.get("sum").toString());
			zflx = hkze - fdze; //总还款利息
		}
	}
	
	/**
	 * 
	 * @param Month 贷款月数
	 * @param Total 贷款总额(fdze)
	 * @param Interest 月利率
	 * @return 返回等额本金每月的还款金额Map 
	 *         1 每月的还款金额List 2 在还款期内的还款总额
	 *  
	 */
	private Map<String, Object> getRepayment(double Month, double Total, double Interest)
	{
		//本金(每个月的还款本金)=贷款金额/要还的个月数
		// 利息=剩余本金*月利率
		// 还款的金额=本金+利息
		List<Double> list = new ArrayList<Double>();
		// Principal is repaid in equal parts. Month i (counting from 0) pays that part plus
		// interest on the principal still owed, Total − principal × i. For Total 120000, Month 12
		// and rate 0.005: principal is 10000, month 1 pays 10600, month 12 pays 10050, and Sum is
		// 123900.
		double principal = Total / Month; //本金
		double Sum = 0.0; //在贷款期限内的还款总额
		// The loop runs once per month while i < Month; Month 0 gives an empty list and a Sum of
		// 0.
		for (int i = 0; i < Month; i++) {
			double repay = principal + (Total - (principal * i)) * Interest; //贷款额度减去已还部分 * 月利息
			list.add(repay);
			Sum += repay;
		}
		
		// Results go under the keys "list" and "sum", which getBenJinResult reads back.
		Map<String, Object> mapResult = new HashMap<String, Object>();
		mapResult.put("list", list); 
		mapResult.put("sum", Sum);
		

		return mapResult;
		
	}
	
	/***
	 * 
	 * SetPageInterest(设置利率)
	 */
	private void SetPageInterest(int k, int interestParent) {
		
		// k is the term in years and interestParent the bank's ID. Only rows under that bank are
		// kept, split into type 1 (fund) and type 2 (commercial); rows of other types are ignored.
		List<InterestBean> interestListFund = new ArrayList<InterestBean>();
		List<InterestBean> interestListBusiness = new ArrayList<InterestBean>();

		// 获得所有的商业贷款和公积金利率信息
		for (int i = 0; i < interestBean.size(); i++) {
			if (interestBean.get(i).getInterestParent() == interestParent
					&& interestBean.get(i).getInterestType() == 1) {
				interestListFund.add(interestBean.get(i));
			} else if (interestBean.get(i).getInterestParent() == interestParent
					&& interestBean.get(i).getInterestType() == 2) {
				interestListBusiness.add(interestBean.get(i));
			}
		}
		// Commercial brackets by term are 1 year, 2–3, 4–5, and start 6 with end 0 for longer
		// terms. The last matching row wins; if none matches, shyll and txtBusiness keep their
		// previous values.
		if (k == 1) { //1年
			for (int j = 0; j < interestListBusiness.size(); j++) { // 商业利率
				if (interestListBusiness.get(j).getInterestNianStart() == 1
						&& interestListBusiness.get(j).getInterestNianEnd() == 1) {
					double value = interestListBusiness.get(j)
							.getInterestValue();
					// Stored rates are annual fractions. Dividing by 12 gives the monthly rate and
					// multiplying by 100 gives the shown percentage: 0.0655 gives shyll ≈ 0.005458
					// and "商业6.55%".
					shyll = value / 12;
					value = value * 100;
					DecimalFormat df = new DecimalFormat("#.00");
					txtBusiness.setText("商业" + df.format(value) + "%");
				}
			}
		} else if (k > 1 && k <= 3) { //2-3年
			for (int j = 0; j < interestListBusiness.size(); j++) {
				if (interestListBusiness.get(j).getInterestNianStart() == 2
						&& interestListBusiness.get(j).getInterestNianEnd() == 3) { 
					double value = interestListBusiness.get(j)
							.getInterestValue();
					shyll = value / 12;
					value = value * 100;
					DecimalFormat df = new DecimalFormat("#.00");
					txtBusiness.setText("商业" + df.format(value) + "%");
				}
			}
		} else if (k > 3 && k <= 5) {
			for (int j = 0; j < interestListBusiness.size(); j++) {
				if (interestListBusiness.get(j).getInterestNianStart() == 4
						&& interestListBusiness.get(j).getInterestNianEnd() == 5) {  // 商业 4-5 年
					double value = interestListBusiness.get(j)
							.getInterestValue();
					shyll = value / 12;
					value = value * 100;
					DecimalFormat df = new DecimalFormat("#.00");
					txtBusiness.setText("商业" + df.format(value) + "%");
				}
			}
		} else if (k > 5) {
			for (int j = 0; j < interestListBusiness.size(); j++) {
				if (interestListBusiness.get(j).getInterestNianStart() == 6
						&& interestListBusiness.get(j).getInterestNianEnd() == 0) { // 商业 5 年以上
					double value = interestListBusiness.get(j)
							.getInterestValue();
					shyll = value / 12;
					value = value * 100;
					DecimalFormat df = new DecimalFormat("#.00");
					txtBusiness.setText("商业" + df.format(value) + "%");
				}
			}
		}
		
		// The fund rate has two brackets: 1–5 years, and start 6 with end 0 for every other k,
		// including values below 1.
		if (1 <= k && k <= 5) {
			for (int j = 0; j < interestListFund.size(); j++) {
				if (interestListFund.get(j).getInterestNianStart() == 1
						&& interestListFund.get(j).getInterestNianEnd() == 5) { //公积金 1-5 年
					double value = interestListFund.get(j).getInterestValue();
					gjjll = value / 12;
					value = value * 100;
					DecimalFormat df = new DecimalFormat("#.00");
					txtFund.setText("公积金" + df.format(value) + "%");
				}
			}
		} else {
			for (int j = 0; j < interestListFund.size(); j++) {
				if (interestListFund.get(j).getInterestNianStart() == 6
						&& interestListFund.get(j).getInterestNianEnd() == 0) { //公积金 5 年以上
					double value = interestListFund.get(j).getInterestValue();
					gjjll = value / 12;
					value = value * 100;
					DecimalFormat df = new DecimalFormat("#.00");
					txtFund.setText("公积金" + df.format(value) + "%");
				}
			}
		}

	}

	/***
	 * 
	 * subZeroAndDot(去掉string末尾的0)
	 */
	public String subZeroAndDot(String s) {
		// Only strings with a '.' after the first character are trimmed: "600.00" → "600." →
		// "600", and "60.50" → "60.5". A value below 1 formatted with "#.00", such as ".50",
		// starts with '.' and is returned unchanged.
		if (s.indexOf(".") > 0) {
			// The lazy 0+? still has to reach the end anchor, so it removes the whole run of
			// trailing zeros.
			s = s.replaceAll("0+?$", "");// 去掉多余的0
			s = s.replaceAll("[.]$", "");// 如最后一位是.则去掉
		}
		return s;
	}

}
