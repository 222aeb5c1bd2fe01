package com.solmevio.hctracker;

public final class R {

    public static final class id {
        public static int selectLay = 0x7f0a0bbd;

        public static int selectLineReferenceLineFragment = 0x7f0a0bbe;

        public static int select_dialog_listview = 0x7f0a0bbf;

        public static int select_from_db = 0x7f0a0bc0;

        public static int select_point = 0x7f0a0bc1;

        public static int select_point_1 = 0x7f0a0bc2;

        public static int select_point_2 = 0x7f0a0bc3;

        public static int select_point_3 = 0x7f0a0bc4;

        public static int select_point_4 = 0x7f0a0bc5;

        public static int select_point_recyclerView = 0x7f0a0bc6;

        public static int select_project_spinner = 0x7f0a0bc7;

        public static int selected = 0x7f0a0bc8;

        public static int seller = 0x7f0a0bca;

        public static int sendBtn = 0x7f0a0bcb;

        public static int sendCodeBtn = 0x7f0a0bcc;

        public static int sendInfoFragment = 0x7f0a0bcd;

        public static int sendPriceTv = 0x7f0a0bce;

        public static int sendPriceValueTv = 0x7f0a0bcf;

        public static int sendTimeLay = 0x7f0a0bd0;

        public static int sendTimeTitle = 0x7f0a0bd1;

        public static int separator = 0x7f0a0bd2;

        public static int sepkaBtn = 0x7f0a0bd3;

        public static int sepkaLay = 0x7f0a0bd4;

        public static int serialNumberTitle = 0x7f0a0bd5;

        public static int serviceBtn = 0x7f0a0bd6;

        public static int serviceLay = 0x7f0a0bd7;

        public static int servicesList = 0x7f0a0bd8;

        public static int servicesListLay = 0x7f0a0bd9;

        public static int set_as_default = 0x7f0a0bda;

        public static int set_radio_settings = 0x7f0a0bdb;

        public static int set_satellite_settings = 0x7f0a0bdc;

        public static int setting = 0x7f0a0bdd;

        public static int setting_layout = 0x7f0a0bde;

        public static int setting_toolbar = 0x7f0a0bdf;

        public static int setting_toolbar2 = 0x7f0a0be0;

        public static int settings_button = 0x7f0a0be1;

        public static int settings_container = 0x7f0a0be2;

        public static int settings_container2 = 0x7f0a0be3;

        public static int shadow_view = 0x7f0a0be4;

        public static int shamimBannerLay = 0x7f0a0be5;

        public static int shamimImg = 0x7f0a0be6;

        public static int shamimRegisterFragment = 0x7f0a0be7;

        public static int shamimRegisterSplashFragment = 0x7f0a0be8;

        public static int shamimTitle = 0x7f0a0be9;

        public static int shareBtn = 0x7f0a0bea;

        public static int sharp = 0x7f0a0bed;

        public static int shortcut = 0x7f0a0bee;

        public static int showAllReqs = 0x7f0a0bef;

        public static int showBtn = 0x7f0a0bf0;

        public static int showDataRefLineFragment = 0x7f0a0bf2;

        public static int showPaymentDetailBtn = 0x7f0a0bf4;

        public static int show_detail_switch = 0x7f0a0bf6;

        public static int show_marker_btnSatellite = 0x7f0a0bf7;

        public static int show_photographic_tasks = 0x7f0a0bf8;

        public static int show_project_map = 0x7f0a0bf9;

        public static int show_project_records = 0x7f0a0bfa;

        public static int si_BTcurgs = 0x7f0a0bfb;

        public static int si_IB_legend = 0x7f0a0bfc;

        public static int si_IV_legend = 0x7f0a0bfd;

        public static int si_IV_satBeidou = 0x7f0a0bfe;

        public static int si_IV_satGalileo = 0x7f0a0bff;

        public static int si_IV_satGlonass = 0x7f0a0c00;

        public static int si_IV_satGps = 0x7f0a0c01;

        public static int si_IV_satQzss = 0x7f0a0c02;

        public static int si_IVcurgs = 0x7f0a0c03;

        public static int si_IVspinner = 0x7f0a0c04;

        public static int si_LL_Gsdata = 0x7f0a0c05;

        public static int si_LL_gnssIndicators = 0x7f0a0c06;

        public static int si_LL_header = 0x7f0a0c07;

        public static int si_LL_satBeidou = 0x7f0a0c08;

        public static int si_LL_satGalileo = 0x7f0a0c09;

        public static int si_LL_satGlonass = 0x7f0a0c0a;

        public static int si_LL_satGpsLP = 0x7f0a0c0b;

        public static int si_LL_satQzss = 0x7f0a0c0c;

        public static int si_PB_satBeidou = 0x7f0a0c0d;

        public static int si_PB_satGalileo = 0x7f0a0c0e;

        public static int si_PB_satGlonass = 0x7f0a0c0f;

        public static int si_PB_satGps = 0x7f0a0c10;

        public static int si_PB_satQzss = 0x7f0a0c11;

        public static int si_RL_header = 0x7f0a0c12;

        public static int si_RL_satCurgs = 0x7f0a0c13;

        public static int si_RL_satCurgs2 = 0x7f0a0c14;

        public static int si_SV_skyCompassView = 0x7f0a0c15;

        public static int si_SV_skyDomeView = 0x7f0a0c16;

        public static int si_TL_coords = 0x7f0a0c17;

        public static int si_TR_Beidou = 0x7f0a0c18;

        public static int si_TR_Galileo = 0x7f0a0c19;

        public static int si_TR_Glonass = 0x7f0a0c1a;

        public static int si_TR_Gps = 0x7f0a0c1b;

        public static int si_TR_Qzss = 0x7f0a0c1c;

        public static int si_TV_alt = 0x7f0a0c1d;

        public static int si_TV_altData = 0x7f0a0c1e;

        public static int si_TV_height = 0x7f0a0c1f;

        public static int si_TV_heightData = 0x7f0a0c20;

        public static int si_TV_lat = 0x7f0a0c21;

        public static int si_TV_latData = 0x7f0a0c22;

        public static int si_TV_lon = 0x7f0a0c23;

        public static int si_TV_lonData = 0x7f0a0c24;

        public static int si_TV_satBeidou = 0x7f0a0c25;

        public static int si_TV_satBeidouIn = 0x7f0a0c26;

        public static int si_TV_satGalileo = 0x7f0a0c27;

        public static int si_TV_satGalileoIn = 0x7f0a0c28;

        public static int si_TV_satGlonass = 0x7f0a0c29;

        public static int si_TV_satGlonassIn = 0x7f0a0c2a;

        public static int si_TV_satGps = 0x7f0a0c2b;

        public static int si_TV_satGpsIn = 0x7f0a0c2c;

        public static int si_TV_satQzss = 0x7f0a0c2d;

        public static int si_TV_satQzssIn = 0x7f0a0c2e;

        public static int signal = 0x7f0a0c2f;

        public static int signalTvBei = 0x7f0a0c30;

        public static int signalTvGal = 0x7f0a0c31;

        public static int signalTvGlo = 0x7f0a0c32;

        public static int signalTvGps = 0x7f0a0c33;

        public static int simCardBtn = 0x7f0a0c34;

        public static int simCardCheckbox = 0x7f0a0c35;

        public static int single_choice_btn = 0x7f0a0c37;

        public static int size = 0x7f0a0c38;

        public static int skill1Tv = 0x7f0a0c39;

        public static int skill2Tv = 0x7f0a0c3a;

        public static int skill3Tv = 0x7f0a0c3b;

        public static int skill4Tv = 0x7f0a0c3c;

        public static int skill5Tv = 0x7f0a0c3d;

        public static int skill6Tv = 0x7f0a0c3e;

        public static int skill7Tv = 0x7f0a0c3f;

        public static int skillsLay = 0x7f0a0c40;

        public static int skillsTitle = 0x7f0a0c41;

        public static int slidingPanel = 0x7f0a0c45;

        public static int sliding_panel_header = 0x7f0a0c48;

        public static int sliding_panel_layout = 0x7f0a0c49;

        public static int smallLabel = 0x7f0a0c4a;

        public static int snTitleTv = 0x7f0a0c4b;

        public static int snTv = 0x7f0a0c4c;

        public static int snValueTv = 0x7f0a0c4d;

        public static int snackbar_action = 0x7f0a0c50;

        public static int snackbar_text = 0x7f0a0c51;

        public static int snrTvBei = 0x7f0a0c54;

        public static int snrTvGal = 0x7f0a0c55;

        public static int snrTvGlo = 0x7f0a0c56;

        public static int snrTvGps = 0x7f0a0c57;

        public static int snrWaveView = 0x7f0a0c58;

        public static int socailMediaTitle = 0x7f0a0c59;

        public static int socialMediaIconsLay = 0x7f0a0c5a;

        public static int socialNetworkIcons = 0x7f0a0c5b;

        public static int socialNumTitle = 0x7f0a0c5c;

        public static int socialNumValue = 0x7f0a0c5d;

        public static int socialTitle = 0x7f0a0c5e;

        public static int soft_reboot = 0x7f0a0c5f;

        public static int somethingDesc = 0x7f0a0c61;

        public static int somethingLay = 0x7f0a0c62;

        public static int somethingTitle = 0x7f0a0c63;

        public static int sort_sats_item = 0x7f0a0c64;

        public static int sorts = 0x7f0a0c65;

        public static int spacer = 0x7f0a0c6a;

        public static int specialSellLay = 0x7f0a0c6b;

        public static int speed = 0x7f0a0c6d;

        public static int speed_acc = 0x7f0a0c6e;

        public static int speed_acc_label = 0x7f0a0c6f;

        public static int speed_bearing_acc_row = 0x7f0a0c70;

        public static int speed_label = 0x7f0a0c71;

        public static int spinner = 0x7f0a0c72;

        public static int spinner_degsex = 0x7f0a0c73;

        public static int spinner_type_scale = 0x7f0a0c74;

        public static int split_action_bar = 0x7f0a0c76;

        public static int spotlightActionsLay = 0x7f0a0c77;

        public static int spotlightArrowOverlay = 0x7f0a0c78;

        public static int spotlightContentLay = 0x7f0a0c79;

        public static int spotlightGuideCluster = 0x7f0a0c7a;

        public static int spotlightProgress = 0x7f0a0c7b;

        public static int spotlightRootLay = 0x7f0a0c7c;

        public static int squareMeterBtn = 0x7f0a0c81;

        public static int squareMeterTv = 0x7f0a0c82;

        public static int sss = 0x7f0a0c86;

        public static int stakeStatusSectionCustomInclude = 0x7f0a0c87;

        public static int stakeStatusSectionCustomIncludeLay = 0x7f0a0c88;

        public static int stakeStatusSectionInclude = 0x7f0a0c89;

        public static int stakeStatusSectionIncludeLay = 0x7f0a0c8a;

        public static int stake_E = 0x7f0a0c8b;

        public static int stake_E_et = 0x7f0a0c8c;

        public static int stake_N = 0x7f0a0c8d;

        public static int stake_N_et = 0x7f0a0c8e;

        public static int stake_Z = 0x7f0a0c8f;

        public static int stake_bottom_section = 0x7f0a0c90;

        public static int stake_code_cont = 0x7f0a0c91;

        public static int stake_duration_cont = 0x7f0a0c92;

        public static int stake_expand_record_section = 0x7f0a0c93;

        public static int stake_fab_point_record = 0x7f0a0c94;

        public static int stake_fab_progress = 0x7f0a0c95;

        public static int stake_height_cont = 0x7f0a0c96;

        public static int stake_map_layout = 0x7f0a0c97;

        public static int stake_next = 0x7f0a0c98;

        public static int stake_out_hrms = 0x7f0a0c99;

        public static int stake_point_cont = 0x7f0a0c9a;

        public static int stake_point_name = 0x7f0a0c9b;

        public static int stake_prev = 0x7f0a0c9c;

        public static int stake_record_inputs = 0x7f0a0c9d;

        public static int stake_rod_height = 0x7f0a0c9e;

        public static int stake_rode_cont = 0x7f0a0c9f;

        public static int stake_rode_height = 0x7f0a0ca0;

        public static int stake_rtk_duration = 0x7f0a0ca1;

        public static int stake_rtk_hi = 0x7f0a0ca2;

        public static int stake_rtk_point = 0x7f0a0ca3;

        public static int stake_statics_cardView = 0x7f0a0ca4;

        public static int stake_status_section = 0x7f0a0ca5;

        public static int stake_tilt_angle_layout = 0x7f0a0ca6;

        public static int stake_tilt_angle_value = 0x7f0a0ca7;

        public static int stakeoutLay = 0x7f0a0ca8;

        public static int stakeoutSwitch = 0x7f0a0ca9;

        public static int stakeout_antenna_height = 0x7f0a0caa;

        public static int startBtn = 0x7f0a0cad;

        public static int startMileageEdt = 0x7f0a0caf;

        public static int startMileageEdtLay = 0x7f0a0cb0;

        public static int startMileageTitle = 0x7f0a0cb1;

        public static int start_base_station_radio = 0x7f0a0cb4;

        public static int state_button = 0x7f0a0cb6;

        public static int state_button_cancel = 0x7f0a0cb7;

        public static int state_button_connect = 0x7f0a0cb8;

        public static int state_cancel_logfile = 0x7f0a0cb9;

        public static int state_description = 0x7f0a0cba;

        public static int state_icon = 0x7f0a0cbb;

        public static int state_image = 0x7f0a0cbc;

        public static int state_text = 0x7f0a0cbf;

        public static int state_title = 0x7f0a0cc0;

        public static int stateful_layout = 0x7f0a0cc2;

        public static int static_duration = 0x7f0a0cc5;

        public static int static_filename = 0x7f0a0cc6;

        public static int static_filename_cont = 0x7f0a0cc7;

        public static int static_height = 0x7f0a0cc8;

        public static int static_height_cont = 0x7f0a0cc9;

        public static int static_parent = 0x7f0a0cca;

        public static int static_recordBtn = 0x7f0a0ccb;

        public static int static_record_time = 0x7f0a0ccc;

        public static int static_rode_cont = 0x7f0a0ccd;

        public static int static_rode_height = 0x7f0a0cce;

        public static int static_setting_title_txt = 0x7f0a0ccf;

        public static int static_setting_toolbar2 = 0x7f0a0cd0;

        public static int static_setting_value_txt = 0x7f0a0cd1;

        public static int static_stateful_layout = 0x7f0a0cd2;

        public static int static_status_layout = 0x7f0a0cd3;

        public static int static_status_text = 0x7f0a0cd4;

        public static int static_stop_btn = 0x7f0a0cd5;

        public static int static_surveying_statics = 0x7f0a0cd6;

        public static int static_timer_layout = 0x7f0a0cd7;

        public static int static_timer_switch = 0x7f0a0cd8;

        public static int stationCountLay = 0x7f0a0cd9;

        public static int stationCountTitle = 0x7f0a0cda;

        public static int stationELay = 0x7f0a0cdb;

        public static int stationNLay = 0x7f0a0cdc;

        public static int stationUnitTv = 0x7f0a0cdd;

        public static int station_e = 0x7f0a0cde;

        public static int station_h_wgs84 = 0x7f0a0cdf;

        public static int station_hi = 0x7f0a0ce0;

        public static int station_lambda = 0x7f0a0ce1;

        public static int station_n = 0x7f0a0ce2;

        public static int station_phi = 0x7f0a0ce3;

        public static int status = 0x7f0a0ce4;

        public static int statusLay = 0x7f0a0ce5;

        public static int statusTv = 0x7f0a0ce6;

        public static int statusUpdateLay = 0x7f0a0ce7;

        public static int statusUpdateTv = 0x7f0a0ce8;

        public static int status_bar_latest_event_content = 0x7f0a0ce9;

        public static int status_detail = 0x7f0a0cea;

        public static int status_flags = 0x7f0a0ceb;

        public static int status_location_card = 0x7f0a0cec;

        public static int step_one_calibration_again = 0x7f0a0ced;

        public static int step_one_calibration_btn = 0x7f0a0cee;

        public static int step_one_calibration_img = 0x7f0a0cef;

        public static int step_one_calibration_next = 0x7f0a0cf0;

        public static int step_one_gyro_bias = 0x7f0a0cf1;

        public static int step_one_process_before_gyro = 0x7f0a0cf2;

        public static int step_one_processing = 0x7f0a0cf3;

        public static int step_two_calibration_btn = 0x7f0a0cf4;

        public static int step_two_calibration_done = 0x7f0a0cf5;

        public static int step_two_calibration_failed = 0x7f0a0cf6;

        public static int step_two_calibration_img = 0x7f0a0cf7;

        public static int step_two_processing = 0x7f0a0cf8;

        public static int stop_and_go_warning = 0x7f0a0cfa;

        public static int storageLay = 0x7f0a0cfb;

        public static int storeBtn = 0x7f0a0cfc;

        public static int storeFragment2 = 0x7f0a0cfd;

        public static int storeLay = 0x7f0a0cfe;

        public static int submenuarrow = 0x7f0a0d00;

        public static int submitBtn = 0x7f0a0d01;

        public static int submitCartBtn = 0x7f0a0d02;

        public static int submitDateLay = 0x7f0a0d03;

        public static int submitDateTitle = 0x7f0a0d04;

        public static int submitDateValue = 0x7f0a0d05;

        public static int submitRequestRMAFragment = 0x7f0a0d06;

        public static int submit_area = 0x7f0a0d07;

        public static int superCardLay = 0x7f0a0d08;

        public static int supportGoftino = 0x7f0a0d09;

        public static int surface_view = 0x7f0a0d0b;

        public static int survey_bottom_navigation = 0x7f0a0d0c;

        public static int survey_view_pager = 0x7f0a0d0d;

        public static int svId = 0x7f0a0d0e;

        public static int sv_id = 0x7f0a0d0f;

        public static int svbar = 0x7f0a0d10;

        public static int switch_code = 0x7f0a0d11;

        public static int switch_custom = 0x7f0a0d12;

        public static int switch_north = 0x7f0a0d13;

        public static int switch_point_name = 0x7f0a0d14;

        public static int switch_use_time = 0x7f0a0d16;

        public static int sync = 0x7f0a0d17;

        public static int sync_app_bar = 0x7f0a0d18;

        public static int sync_layout = 0x7f0a0d19;

        public static int sync_progressBar = 0x7f0a0d1a;

        public static int sync_project_list_datum = 0x7f0a0d1b;

        public static int sync_project_list_name = 0x7f0a0d1c;

        public static int sync_project_list_projection = 0x7f0a0d1d;

        public static int sync_project_size = 0x7f0a0d1e;

        public static int sync_rv = 0x7f0a0d1f;

        public static int sync_toolbar = 0x7f0a0d20;

        public static int tabLayout = 0x7f0a0d21;

        public static int tab_view = 0x7f0a0d23;

        public static int tableLay = 0x7f0a0d24;

        public static int tabs = 0x7f0a0d25;

        public static int targetMileageEdt = 0x7f0a0d33;

        public static int targetMileageEdtLay = 0x7f0a0d34;

        public static int targetMileageTitle = 0x7f0a0d35;

        public static int targetOffsetEdt = 0x7f0a0d36;

        public static int targetOffsetEdtLay = 0x7f0a0d37;

        public static int targetOffsetTitle = 0x7f0a0d38;

        public static int target_mileage_label = 0x7f0a0d39;

        public static int target_mileage_value = 0x7f0a0d3a;

        public static int tariff1403PriceTitle = 0x7f0a0d3b;

        public static int tariff1403Value = 0x7f0a0d3c;

        public static int tariff1404CoefficientTitle = 0x7f0a0d3d;

        public static int tariff1404CoefficientValue = 0x7f0a0d3e;

        public static int tariffAddProjectFragment = 0x7f0a0d3f;

        public static int tariffCodeTitle = 0x7f0a0d40;

        public static int tariffCodeValue = 0x7f0a0d41;

        public static int tariffCostValue = 0x7f0a0d42;

        public static int tariffDiscountCostValue = 0x7f0a0d43;

        public static int tariffPercentValue = 0x7f0a0d44;

        public static int tariffProjectsList = 0x7f0a0d45;

        public static int tariffSelectServiceFragment = 0x7f0a0d46;

        public static int tariffTitle = 0x7f0a0d47;

        public static int tariffYearTv = 0x7f0a0d48;

        public static int tariffYearValue = 0x7f0a0d49;

        public static int tasksList = 0x7f0a0d4a;

        public static int telegramBtn = 0x7f0a0d4c;

        public static int temp_detail_code_color = 0x7f0a0d4d;

        public static int temp_detail_code_description = 0x7f0a0d4e;

        public static int temp_detail_code_title = 0x7f0a0d4f;

        public static int temp_detail_title_layout = 0x7f0a0d50;

        public static int text = 0x7f0a0d54;

        public static int text1 = 0x7f0a0d55;

        public static int text2 = 0x7f0a0d56;

        public static int textSpacerNoButtons = 0x7f0a0d5b;

        public static int textView = 0x7f0a0d5f;

        public static int textView1 = 0x7f0a0d60;

        public static int textView10 = 0x7f0a0d61;

        public static int textView11 = 0x7f0a0d62;

        public static int textView110 = 0x7f0a0d63;

        public static int textView12 = 0x7f0a0d64;

        public static int textView13 = 0x7f0a0d65;

        public static int textView14 = 0x7f0a0d66;

        public static int textView15 = 0x7f0a0d67;

        public static int textView16 = 0x7f0a0d68;

        public static int textView17 = 0x7f0a0d69;

        public static int textView170 = 0x7f0a0d6a;

        public static int textView171 = 0x7f0a0d6b;

        public static int textView18 = 0x7f0a0d6c;

        public static int textView19 = 0x7f0a0d6d;

        public static int textView2 = 0x7f0a0d6e;

        public static int textView20 = 0x7f0a0d6f;

        public static int textView21 = 0x7f0a0d70;

        public static int textView22 = 0x7f0a0d71;

        public static int textView3 = 0x7f0a0d72;

        public static int textView30 = 0x7f0a0d73;

        public static int textView31 = 0x7f0a0d74;

        public static int textView32 = 0x7f0a0d75;

        public static int textView4 = 0x7f0a0d76;

        public static int textView40 = 0x7f0a0d77;

        public static int textView5 = 0x7f0a0d78;

        public static int textView6 = 0x7f0a0d79;

        public static int textView7 = 0x7f0a0d7a;

        public static int textView70 = 0x7f0a0d7b;

        public static int textView700 = 0x7f0a0d7c;

        public static int textView8 = 0x7f0a0d7d;

        public static int textView80 = 0x7f0a0d7e;

        public static int textView800 = 0x7f0a0d7f;

        public static int textView81 = 0x7f0a0d80;

        public static int textView9 = 0x7f0a0d81;

        public static int textView90 = 0x7f0a0d82;

        public static int textView_Count = 0x7f0a0d86;

        public static int textView_frequency = 0x7f0a0d8b;

        public static int textView_operator = 0x7f0a0d8d;

        public static int text_input_password_toggle = 0x7f0a0d98;

        public static int textview41 = 0x7f0a0da5;

        public static int textview51 = 0x7f0a0da6;

        public static int textview52 = 0x7f0a0da7;

        public static int textview53 = 0x7f0a0da8;

        public static int textview61 = 0x7f0a0da9;

        public static int textview71 = 0x7f0a0daa;

        public static int third_const = 0x7f0a0dab;

        public static int third_constraint = 0x7f0a0dac;

        public static int third_rv = 0x7f0a0dad;

        public static int three_p_point_P1_value = 0x7f0a0dae;

        public static int three_p_point_P2_value = 0x7f0a0daf;

        public static int til_cmd = 0x7f0a0db0;

        public static int til_d = 0x7f0a0db1;

        public static int til_degree = 0x7f0a0db2;

        public static int til_m = 0x7f0a0db3;

        public static int til_s = 0x7f0a0db4;

        public static int til_z = 0x7f0a0db5;

        public static int tiltCheckbox = 0x7f0a0db6;

        public static int tiltLay = 0x7f0a0db7;

        public static int tiltValue = 0x7f0a0db8;

        public static int tilt_angle_layout = 0x7f0a0db9;

        public static int time = 0x7f0a0dba;

        public static int timeOfPayTitle = 0x7f0a0dbb;

        public static int timeOfPayValue = 0x7f0a0dbc;

        public static int timeTitle = 0x7f0a0dbd;

        public static int timeTv = 0x7f0a0dbe;

        public static int timeTxt = 0x7f0a0dbf;

        public static int timeValue = 0x7f0a0dc0;

        public static int timeValueTv = 0x7f0a0dc1;

        public static int time_input_layout = 0x7f0a0dc2;

        public static int timerContainer = 0x7f0a0dc3;

        public static int timerLay = 0x7f0a0dc4;

        public static int timer_layout = 0x7f0a0dc5;

        public static int title = 0x7f0a0dc6;

        public static int titleCons = 0x7f0a0dc7;

        public static int titleCons2 = 0x7f0a0dc8;

        public static int titleEmployment = 0x7f0a0dca;

        public static int titleTable = 0x7f0a0dcb;

        public static int titleTv = 0x7f0a0dcc;

        public static int title_layout = 0x7f0a0dcd;

        public static int title_new_devices = 0x7f0a0dce;

        public static int title_paired_devices = 0x7f0a0dcf;

        public static int title_template = 0x7f0a0dd0;

        public static int titlesLay = 0x7f0a0dd1;

        public static int titles_constraint = 0x7f0a0dd2;

        public static int titles_layout = 0x7f0a0dd3;

        public static int toast_imageView = 0x7f0a0dd4;

        public static int toast_layout_root = 0x7f0a0dd5;

        public static int toggle_center = 0x7f0a0dd7;

        public static int toggle_left = 0x7f0a0dd8;

        public static int toggle_ppk = 0x7f0a0dd9;

        public static int toggle_right = 0x7f0a0dda;

        public static int toggle_rtk = 0x7f0a0ddb;

        public static int toggle_static = 0x7f0a0ddc;

        public static int toggle_track = 0x7f0a0ddd;

        public static int toolbar = 0x7f0a0dde;

        public static int toolbarLay = 0x7f0a0ddf;

        public static int toolbarTitle = 0x7f0a0de0;

        public static int toolbar_actionbar = 0x7f0a0de1;

        public static int toolbar_age = 0x7f0a0de2;

        public static int toolbar_alarm = 0x7f0a0de3;

        public static int toolbar_battery = 0x7f0a0de4;

        public static int toolbar_bluetooth = 0x7f0a0de5;

        public static int toolbar_csf = 0x7f0a0de6;

        public static int toolbar_gps_fix = 0x7f0a0de7;

        public static int toolbar_gsm_age = 0x7f0a0de8;

        public static int toolbar_icon_layout = 0x7f0a0de9;

        public static int toolbar_imu = 0x7f0a0dea;

        public static int toolbar_lightening_radio = 0x7f0a0deb;

        public static int toolbar_pdop = 0x7f0a0dec;

        public static int toolbar_ppp_age = 0x7f0a0ded;

        public static int toolbar_satellite = 0x7f0a0dee;

        public static int toolbar_ublox = 0x7f0a0df0;

        public static int toolsTv = 0x7f0a0df1;

        public static int topPanel = 0x7f0a0df3;

        public static int top_layout = 0x7f0a0df4;

        public static int totalCostOfProductConsignmentTitle = 0x7f0a0df5;

        public static int totalCostOfProductConsignmentValue = 0x7f0a0df6;

        public static int totalCostOfProductTitle = 0x7f0a0df7;

        public static int totalCostOfProductValue = 0x7f0a0df8;

        public static int totalCostTitle = 0x7f0a0df9;

        public static int totalCostValue = 0x7f0a0dfa;

        public static int totalDiscountTitle = 0x7f0a0dfb;

        public static int totalDiscountValue = 0x7f0a0dfc;

        public static int totalPriceTv = 0x7f0a0dfd;

        public static int totalPriceValueTv = 0x7f0a0dfe;

        public static int totalStationSkillCheckbox = 0x7f0a0dff;

        public static int totalStationSkillLay = 0x7f0a0e00;

        public static int totalTvBei = 0x7f0a0e01;

        public static int totalTvGal = 0x7f0a0e02;

        public static int totalTvGlo = 0x7f0a0e03;

        public static int totalTvGps = 0x7f0a0e04;

        public static int touch_outside = 0x7f0a0e05;

        public static int trafficCalcBtn = 0x7f0a0e06;

        public static int trafficCalcFragment = 0x7f0a0e07;

        public static int transition_current_scene = 0x7f0a0e0b;

        public static int transition_scene_layoutid_cache = 0x7f0a0e10;

        public static int tryAgainBtn = 0x7f0a0e13;

        public static int tryAgainLay = 0x7f0a0e14;

        public static int ttff = 0x7f0a0e15;

        public static int turnOffBtn = 0x7f0a0e16;

        public static int tv1 = 0x7f0a0e17;

        public static int tv10 = 0x7f0a0e18;

        public static int tv11 = 0x7f0a0e19;

        public static int tv1Info = 0x7f0a0e1a;
    }
}
