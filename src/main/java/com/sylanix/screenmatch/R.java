package com.sylanix.screenmatch;

public final class R {
	private R() {}

	public static final class dimen {
		private dimen() {}

		public static int dp_match_0 = 2131165599;
		public static int dp_match_0_5 = 2131165600;
		public static int dp_match_1 = 2131165601;
		public static int dp_match_10 = 2131165602;
		public static int dp_match_100 = 2131165603;
		public static int dp_match_102 = 2131165604;
		public static int dp_match_105 = 2131165605;
		public static int dp_match_107 = 2131165606;
		public static int dp_match_11 = 2131165607;
		public static int dp_match_110 = 2131165608;
		public static int dp_match_112 = 2131165609;
		public static int dp_match_11_5 = 2131165610;
		public static int dp_match_12 = 2131165611;
		public static int dp_match_120 = 2131165612;
		public static int dp_match_122 = 2131165613;
		public static int dp_match_124 = 2131165614;
		public static int dp_match_13 = 2131165615;
		public static int dp_match_130 = 2131165616;
		public static int dp_match_133 = 2131165617;
		public static int dp_match_135 = 2131165618;
		public static int dp_match_14 = 2131165619;
		public static int dp_match_140 = 2131165620;
		public static int dp_match_145 = 2131165621;
		public static int dp_match_148 = 2131165622;
		public static int dp_match_15 = 2131165623;
		public static int dp_match_150 = 2131165624;
		public static int dp_match_155 = 2131165625;
		public static int dp_match_158 = 2131165626;
		public static int dp_match_16 = 2131165627;
		public static int dp_match_160 = 2131165628;
		public static int dp_match_161 = 2131165629;
		public static int dp_match_165 = 2131165630;
		public static int dp_match_17 = 2131165631;
		public static int dp_match_170 = 2131165632;
		public static int dp_match_174 = 2131165633;
		public static int dp_match_18 = 2131165634;
		public static int dp_match_180 = 2131165635;
		public static int dp_match_185 = 2131165636;
		public static int dp_match_19 = 2131165637;
		public static int dp_match_190 = 2131165638;
		public static int dp_match_1_5 = 2131165639;
		public static int dp_match_2 = 2131165640;
		public static int dp_match_20 = 2131165641;
		public static int dp_match_200 = 2131165642;
		public static int dp_match_202 = 2131165643;
		public static int dp_match_206 = 2131165644;
		public static int dp_match_207 = 2131165645;
		public static int dp_match_21 = 2131165646;
		public static int dp_match_210 = 2131165647;
		public static int dp_match_22 = 2131165648;
		public static int dp_match_220 = 2131165649;
		public static int dp_match_225 = 2131165650;
		public static int dp_match_23 = 2131165651;
		public static int dp_match_230 = 2131165652;
		public static int dp_match_235 = 2131165653;
		public static int dp_match_24 = 2131165654;
		public static int dp_match_240 = 2131165655;
		public static int dp_match_247 = 2131165656;
		public static int dp_match_25 = 2131165657;
		public static int dp_match_250 = 2131165658;
		public static int dp_match_26 = 2131165659;
		public static int dp_match_260 = 2131165660;
		public static int dp_match_27 = 2131165661;
		public static int dp_match_270 = 2131165662;
		public static int dp_match_28 = 2131165663;
		public static int dp_match_280 = 2131165664;
		public static int dp_match_29 = 2131165665;
		public static int dp_match_3 = 2131165666;
		public static int dp_match_30 = 2131165667;
		public static int dp_match_300 = 2131165668;
		public static int dp_match_31 = 2131165669;
		public static int dp_match_310 = 2131165670;
		public static int dp_match_32 = 2131165671;
		public static int dp_match_320 = 2131165672;
		public static int dp_match_33 = 2131165673;
		public static int dp_match_330 = 2131165674;
		public static int dp_match_34 = 2131165675;
		public static int dp_match_343 = 2131165676;
		public static int dp_match_35 = 2131165677;
		public static int dp_match_350 = 2131165678;
		public static int dp_match_36 = 2131165679;
		public static int dp_match_37 = 2131165680;
		public static int dp_match_372 = 2131165681;
		public static int dp_match_38 = 2131165682;
		public static int dp_match_385 = 2131165683;
		public static int dp_match_388 = 2131165684;
		public static int dp_match_39 = 2131165685;
		public static int dp_match_4 = 2131165686;
		public static int dp_match_40 = 2131165687;
		public static int dp_match_400 = 2131165688;
		public static int dp_match_405 = 2131165689;
		public static int dp_match_41 = 2131165690;
		public static int dp_match_410 = 2131165691;
		public static int dp_match_42 = 2131165692;
		public static int dp_match_425 = 2131165693;
		public static int dp_match_44 = 2131165694;
		public static int dp_match_45 = 2131165695;
		public static int dp_match_450 = 2131165696;
		public static int dp_match_46 = 2131165697;
		public static int dp_match_47 = 2131165698;
		public static int dp_match_48 = 2131165699;
		public static int dp_match_49 = 2131165700;
		public static int dp_match_490 = 2131165701;
		public static int dp_match_5 = 2131165702;
		public static int dp_match_50 = 2131165703;
		public static int dp_match_500 = 2131165704;
		public static int dp_match_52 = 2131165705;
		public static int dp_match_525 = 2131165706;
		public static int dp_match_53 = 2131165707;
		public static int dp_match_54 = 2131165708;
		public static int dp_match_55 = 2131165709;
		public static int dp_match_56 = 2131165710;
		public static int dp_match_57 = 2131165711;
		public static int dp_match_58 = 2131165712;
		public static int dp_match_6 = 2131165713;
		public static int dp_match_60 = 2131165714;
		public static int dp_match_62 = 2131165715;
		public static int dp_match_63 = 2131165716;
		public static int dp_match_64 = 2131165717;
		public static int dp_match_65 = 2131165718;
		public static int dp_match_66 = 2131165719;
		public static int dp_match_68 = 2131165720;
		public static int dp_match_69 = 2131165721;
		public static int dp_match_7 = 2131165722;
		public static int dp_match_70 = 2131165723;
		public static int dp_match_72 = 2131165724;
		public static int dp_match_74 = 2131165725;
		public static int dp_match_75 = 2131165726;
		public static int dp_match_78 = 2131165727;
		public static int dp_match_8 = 2131165728;
		public static int dp_match_80 = 2131165729;
		public static int dp_match_81 = 2131165730;
		public static int dp_match_82 = 2131165731;
		public static int dp_match_84 = 2131165732;
		public static int dp_match_85 = 2131165733;
		public static int dp_match_86 = 2131165734;
		public static int dp_match_88 = 2131165735;
		public static int dp_match_89 = 2131165736;
		public static int dp_match_9 = 2131165737;
		public static int dp_match_90 = 2131165738;
		public static int dp_match_91 = 2131165739;
		public static int dp_match_92 = 2131165740;
		public static int dp_match_93 = 2131165741;
		public static int dp_match_94 = 2131165742;
		public static int dp_match_95 = 2131165743;
		public static int dp_match_98 = 2131165744;
	}

	public static final class id {
		private id() {}

		public static int dataBinding = 2131362691;
		public static int onAttachStateChangeListener = 2131364601;
		public static int onDateChanged = 2131364602;
		public static int textWatcher = 2131365536;
		public static int view_tree_lifecycle_owner = 2131366457;
		public static int view_tree_view_model_store_owner = 2131366460;
	}

	public static final class string {
		private string() {}

		public static int androidx_startup = 2131951688;
	}
}
