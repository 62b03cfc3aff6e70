package com.melvitix.jnbankphone.system;

import android.os.Bundle;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.melvitix.jnbankphone.R;
import com.melvitix.jnbankphone.core.base.BaseFragmentActivity;

/**
 * 新手帮助: questions grouped by topic in an expandable list. A question opens its answer in
 * HelpResultActivity; the last question of group 3 opens the limit table in FormActivity.
 */
public class HelpActivity extends BaseFragmentActivity {

	String[] groupTitles = { "注册与登录", "账户安全", "理财产品", "充值与提现" };

	String[][] childQuestions = {
			{ "如何注册成为用户？", "如何开通电子账户？", "忘记登录密码怎么办？" },
			{ "什么是手势密码？", "手势密码输错次数过多怎么办？", "如何修改交易密码？" },
			{ "什么是智能存款？", "如何购买基金？", "如何赎回基金？" },
			{ "如何充值？", "如何提现？", "提现多久到账？", "充值失败怎么办？", "各银行卡充值限额是多少？" } };

	String[][] childAnswers = {
			{ "在登录页点击“注册”，输入手机号码、登录密码和短信验证码即可完成注册。",
					"注册后输入身份证号码和姓名，设置六位交易密码，再绑定一张本人的银行卡即可开通电子账户。",
					"在登录页点击“忘记密码”，验证手机号码后即可设置新的登录密码。" },
			{ "手势密码是登录后设置的九宫格图案，下次打开客户端时绘制图案即可登录。",
					"手势密码连续输错五次后需要使用登录密码重新登录，登录后可以重新设置手势。",
					"在“设置”中选择修改交易密码；忘记原交易密码时，可上传身份证照片重置。" },
			{ "智能存款将账户中超出保留金额的部分自动转入存款，按约定利率计息，可随时转出。",
					"在首页选择基金产品，输入购买金额、短信验证码和交易密码即可购买。",
					"在账户页选择赎回，输入赎回份额、短信验证码和交易密码即可赎回。" },
			{ "在账户页点击“充值”，选择已绑定的银行卡，输入金额和交易密码即可充值。",
					"在账户页点击“提现”，输入金额、短信验证码和交易密码，资金转入绑定的提现卡。",
					"提现一般在当日到账，遇节假日顺延。",
					"请确认银行卡状态正常、余额充足且未超过限额，仍有问题请致电客服。",
					"见充值限额表。" } };

	int[] itemStates = new int[groupTitles.length];

	int[] groupIcons = { R.drawable.content_down, R.drawable.content_up };

	int selectedGroup;
	int selectedChild;

	ExpandableListAdapter helpAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		setupHeader("新手帮助", false);

		ExpandableListView listView = (ExpandableListView) findViewById(R.id.list);
		helpAdapter = new HelpExpandableAdapter(this);
		listView.setAdapter(helpAdapter);
		listView.setOnGroupClickListener(new HelpGroupClickListener(this));
		listView.setOnChildClickListener(new HelpChildClickListener(this));
	}
}
