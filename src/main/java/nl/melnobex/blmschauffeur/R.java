package nl.melnobex.blmschauffeur;

public final class R {

    public static final class array {
        public static int com_google_android_gms_fonts_certs = 2130903040;
        public static int com_google_android_gms_fonts_certs_dev = 2130903041;
        public static int com_google_android_gms_fonts_certs_prod = 2130903042;
        public static int preloaded_fonts = 2130903043;

        private array() {
        }
    }

    public static final class color {
        public static int actionbarColor = 2131099675;
        public static int amountTextDifferentColor = 2131099676;
        public static int amountTextEquivalentColor = 2131099677;
        public static int backgroundColor = 2131099680;
        public static int background_gradient_end = 2131099683;
        public static int background_gradient_start = 2131099684;
        public static int black = 2131099687;
        public static int button_bg_color = 2131099694;
        public static int button_text_color = 2131099697;
        public static int default_background = 2131099715;
        public static int editBackgroundColor = 2131099758;
        public static int fastlane_background = 2131099761;
        public static int grayedColor = 2131099764;
        public static int grayedContent = 2131099765;
        public static int highlightContent = 2131099766;
        public static int highlightSubcontent = 2131099767;
        public static int highlightTitle = 2131099768;
        public static int lightGrayedContent = 2131099771;
        public static int lightGrayedContentPrevious = 2131099772;
        public static int onActionbarColor = 2131100600;
        public static int onPrimaryColor = 2131100601;
        public static int primaryColor = 2131100603;
        public static int purple_200 = 2131100612;
        public static int purple_500 = 2131100613;
        public static int purple_700 = 2131100614;
        public static int search_opaque = 2131100617;
        public static int secondaryColor = 2131100618;
        public static int selected_background = 2131100623;
        public static int teal_200 = 2131100630;
        public static int teal_700 = 2131100631;
        public static int tertiaryColor = 2131100632;
        public static int white = 2131100637;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
        public static int fab_margin = 2131165332;
        public static int item_stop_action_horizontal_padding = 2131165343;
        public static int item_stop_action_vertical_padding = 2131165344;
        public static int item_stop_horizontal_padding = 2131165345;
        public static int item_stop_left_padding = 2131165346;
        public static int item_stop_right_padding = 2131165347;
        public static int item_stop_vertical_padding = 2131165348;
        public static int item_trip_horizontal_padding = 2131165352;
        public static int item_trip_vertical_padding = 2131165353;
        public static int padding_scantype_list = 2131166218;
        public static int scan_info_text_horizontal_padding = 2131166226;
        public static int scan_info_text_vertical_padding = 2131166227;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_dotted_line_vertical = 2131230842;
        public static int bg_horizontal_dotted_line = 2131230843;
        public static int bg_progress_actions = 2131230844;
        public static int button_rounded = 2131230853;
        public static int button_rounded_shadow_not_used = 2131230854;
        public static int default_background = 2131230874;
        public static int edit_withborder = 2131230880;
        public static int ic_launcher_background = 2131230896;
        public static int ic_launcher_foreground = 2131230897;
        public static int icon_check_solid = 2131230907;
        public static int icon_circle_arrow_right_solid = 2131230908;
        public static int icon_circle_check_solid = 2131230909;
        public static int icon_circle_mark_new = 2131230910;
        public static int icon_circle_solid = 2131230911;
        public static int icon_dialog_error = 2131230912;
        public static int icon_dialog_information = 2131230913;
        public static int icon_dialog_warning = 2131230914;
        public static int icon_images = 2131230915;
        public static int icon_info_circle_solid = 2131230916;
        public static int icon_menu_bars = 2131230917;
        public static int icon_min_square = 2131230918;
        public static int icon_pencil = 2131230919;
        public static int icon_person = 2131230920;
        public static int icon_pincode = 2131230921;
        public static int icon_plus_square = 2131230922;
        public static int icon_qr_code_go_scan = 2131230923;
        public static int icon_scanapp = 2131230924;
        public static int icon_search = 2131230925;
        public static int icon_sign_out = 2131230926;
        public static int icon_truck = 2131230927;
        public static int icon_truck_load = 2131230928;
        public static int icon_truck_unload = 2131230929;
        public static int icon_xmark_solid = 2131230930;
        public static int item_textview_title = 2131230931;
        public static int logo_blms = 2131230932;

        private drawable() {
        }
    }

    public static final class font {
        public static int font_awesome_7_brands_regular_400 = 2131296256;
        public static int font_awesome_7_free_regular_400 = 2131296257;
        public static int font_awesome_7_free_solid_900 = 2131296258;
        public static int open_sans = 2131296259;
        public static int open_sans_bold = 2131296260;
        public static int open_sans_bold_italic = 2131296261;
        public static int open_sans_condensed_bold = 2131296262;
        public static int open_sans_condensed_light = 2131296263;
        public static int open_sans_condensed_light_italic = 2131296264;
        public static int open_sans_extrabold = 2131296265;
        public static int open_sans_extrabold_italic = 2131296266;
        public static int open_sans_italic = 2131296267;
        public static int open_sans_light = 2131296268;
        public static int open_sans_light_italic = 2131296269;
        public static int open_sans_semibold = 2131296270;
        public static int open_sans_semibold_italic = 2131296271;

        private font() {
        }
    }

    public static final class id {
        public static int actInfo = 2131361841;
        public static int actSettings = 2131361842;
        public static int actSignOut = 2131361843;
        public static int blmsLogo = 2131361902;
        public static int bottomPaddingText = 2131361905;
        public static int bottomSpace = 2131361906;
        public static int btnAddReturnGoods = 2131361912;
        public static int btnBulkLoad = 2131361913;
        public static int btnBulkUnload = 2131361914;
        public static int btnCheckPermissions = 2131361915;
        public static int btnClear = 2131361916;
        public static int btnComplete = 2131361917;
        public static int btnCompleteStop = 2131361918;
        public static int btnConfirmEntry = 2131361919;
        public static int btnDumplogdata = 2131361920;
        public static int btnLogin = 2131361921;
        public static int btnOpenTrip = 2131361922;
        public static int btnPhotos = 2131361923;
        public static int btnRequestLicense = 2131361924;
        public static int btnResetDatabase = 2131361925;
        public static int btnRoutesChangedClose = 2131361926;
        public static int btnSaveAndClose = 2131361927;
        public static int btnSign = 2131361928;
        public static int btnStopDetails = 2131361929;
        public static int btnStopNavigate = 2131361930;
        public static int btnViewCMR = 2131361931;
        public static int completeStopButtonsLayout = 2131361956;
        public static int completeStopChauffeurTitle = 2131361957;
        public static int completeStopLayout = 2131361958;
        public static int completeStopRelationTitle = 2131361959;
        public static int completeStopRootLayout = 2131361960;
        public static int completeStopTitle = 2131361961;
        public static int container = 2131361968;
        public static int dialogCmrNotSignedBlock = 2131361994;
        public static int dialogCmrNotSignedMessage = 2131361995;
        public static int dialogCmrNotSignedTitle = 2131361996;
        public static int dialogCmrNotSignedTitlebar = 2131361997;
        public static int dialogCmrNotSignedTitlebarCloseIcon = 2131361998;
        public static int dialogCmrNotSignedTitlebarTitle = 2131361999;
        public static int dialogRoutesChangedBlock = 2131362000;
        public static int dialogRoutesChangedMessage = 2131362001;
        public static int dialogRoutesChangedTitle = 2131362002;
        public static int dialogRoutesChangedTitlebar = 2131362003;
        public static int dialogRoutesChangedTitlebarCloseIcon = 2131362004;
        public static int dialogRoutesChangedTitlebarTitle = 2131362005;
        public static int dialogScanTitlebar = 2131362006;
        public static int dialogScanTitlebarCloseIcon = 2131362007;
        public static int dialogScanTitlebarTitle = 2131362008;
        public static int edAantal = 2131362031;
        public static int edCompleteStopRelationRemark = 2131362032;
        public static int edCompleteStopReportRemark = 2131362033;
        public static int edEmployeeNumber = 2131362034;
        public static int edPincode = 2131362035;
        public static int edStopActionReportRemark = 2131362036;
        public static int edToebehoren1Aantal = 2131362037;
        public static int edToebehoren2Aantal = 2131362038;
        public static int guideline = 2131362081;
        public static int guidelineButtonsVertical16 = 2131362082;
        public static int guidelineButtonsVertical33 = 2131362083;
        public static int guidelineButtonsVertical50 = 2131362084;
        public static int guidelineButtonsVertical66 = 2131362085;
        public static int guidelineButtonsVertical83 = 2131362086;
        public static int guidelineButtonsVerticalCenter = 2131362087;
        public static int icAantalMin = 2131362099;
        public static int icAantalPlus = 2131362100;
        public static int icToebehoren1AantalMin = 2131362101;
        public static int icToebehoren1AantalPlus = 2131362102;
        public static int icToebehoren2AantalMin = 2131362103;
        public static int icToebehoren2AantalPlus = 2131362104;
        public static int idFrameLayout = 2131362109;
        public static int idFrameSettingsBottom = 2131362110;
        public static int loading = 2131362139;
        public static int previewView = 2131362267;
        public static int scanInfoLayout = 2131362288;
        public static int signatureFooterLayout = 2131362316;
        public static int signatureLayout = 2131362317;
        public static int signaturePad = 2131362318;
        public static int signatureTitle = 2131362319;
        public static int stopActionAmount = 2131362352;
        public static int stopActionDelivery = 2131362353;
        public static int stopActionDescription = 2131362354;
        public static int stopActionIcon = 2131362355;
        public static int stopActionItemLayout = 2131362356;
        public static int stopActionLayout = 2131362357;
        public static int stopActionLoad = 2131362358;
        public static int stopActionMarkAsNewIcon = 2131362359;
        public static int stopActionPosition = 2131362360;
        public static int stopActionProgressBar = 2131362361;
        public static int stopActionProgressIcon = 2131362362;
        public static int stopActionRemark = 2131362363;
        public static int stopActionReportRemarkLayout = 2131362364;
        public static int stopActionReportRemarkTitle = 2131362365;
        public static int stopActionTitleDelivery = 2131362366;
        public static int stopActionTitleLoad = 2131362367;
        public static int stopActionTitleUnit = 2131362368;
        public static int stopActionUnit = 2131362369;
        public static int stopActionsButtonsLayout = 2131362370;
        public static int stopActionsFooterLayout = 2131362371;
        public static int stopActionsHeaderLayout = 2131362372;
        public static int stopActionsLayout = 2131362373;
        public static int stopActionsRecyclerView = 2131362374;
        public static int stopAddress = 2131362375;
        public static int stopGoScanIcon = 2131362376;
        public static int stopInfoIcon = 2131362377;
        public static int stopItemLayout = 2131362378;
        public static int stopLoadUnloadTotals = 2131362379;
        public static int stopMarkAsNewIcon = 2131362380;
        public static int stopOverviewLayout = 2131362381;
        public static int stopPosition = 2131362382;
        public static int stopProgressIcon = 2131362383;
        public static int stopRemark = 2131362384;
        public static int stopRemarkLayout = 2131362385;
        public static int stopRemarks = 2131362386;
        public static int stopRootLayout = 2131362387;
        public static int stopTime = 2131362388;
        public static int stopTitle = 2131362389;
        public static int stopVerticalDash = 2131362390;
        public static int stopsButtonsLayout = 2131362391;
        public static int stopsRecyclerView = 2131362392;
        public static int textView = 2131362422;
        public static int toolbar = 2131362437;
        public static int toolbarLogin = 2131362438;
        public static int toolbar_title = 2131362439;
        public static int tripDate = 2131362456;
        public static int tripInfoIcon = 2131362457;
        public static int tripLayout = 2131362458;
        public static int tripLicensePlate = 2131362459;
        public static int tripLoadUnloadTotals = 2131362460;
        public static int tripMarkAsNewIcon = 2131362461;
        public static int tripName = 2131362462;
        public static int tripPosition = 2131362463;
        public static int tripRootLayout = 2131362464;
        public static int tripTimePeriod = 2131362465;
        public static int tripTowedEquipment = 2131362466;
        public static int tripsLayout = 2131362467;
        public static int tripsRecyclerView = 2131362468;
        public static int tripsRootLayout = 2131362469;
        public static int truckIcon = 2131362470;
        public static int tvAantal = 2131362471;
        public static int tvApplicationName = 2131362472;
        public static int tvApplicationVersion = 2131362473;
        public static int tvBrief = 2131362474;
        public static int tvBriefTitle = 2131362475;
        public static int tvCarrierName = 2131362476;
        public static int tvKentekens = 2131362477;
        public static int tvLaadeenheid = 2131362478;
        public static int tvLaadeenheidTitle = 2131362479;
        public static int tvLocatie = 2131362480;
        public static int tvOpmerkingen = 2131362481;
        public static int tvOrganisationName = 2131362482;
        public static int tvPiekVolume = 2131362483;
        public static int tvRitplanID = 2131362484;
        public static int tvScanInfo = 2131362485;
        public static int tvScannerID = 2131362486;
        public static int tvSlotplaat = 2131362487;
        public static int tvSlotplaatTitle = 2131362488;
        public static int tvStopActionDescription = 2131362489;
        public static int tvStopInfoTitle = 2131362490;
        public static int tvTelefoonnummers = 2131362491;
        public static int tvTitleApplicationVersion = 2131362492;
        public static int tvTitleKentekens = 2131362493;
        public static int tvTitleLocatie = 2131362494;
        public static int tvTitleOpmerkingen = 2131362495;
        public static int tvTitleOrganisationName = 2131362496;
        public static int tvTitlePiekVolume = 2131362497;
        public static int tvTitleRitplanID = 2131362498;
        public static int tvTitleScannerID = 2131362499;
        public static int tvTitleTelefoonnummers = 2131362500;
        public static int tvToebehoren1Aantal = 2131362501;
        public static int tvToebehoren2Aantal = 2131362502;
        public static int tvTripInfoTitle = 2131362503;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_complete_stop = 2131558428;
        public static int activity_information = 2131558429;
        public static int activity_login = 2131558430;
        public static int activity_settings = 2131558431;
        public static int activity_signature = 2131558432;
        public static int activity_stop = 2131558433;
        public static int activity_stop_info = 2131558434;
        public static int activity_trip = 2131558435;
        public static int activity_trip_info = 2131558436;
        public static int activity_trips = 2131558437;
        public static int dialog_cmr_not_signed = 2131558454;
        public static int dialog_routes_changed = 2131558455;
        public static int dialog_scan = 2131558456;
        public static int item_stop = 2131558461;
        public static int item_stop_action = 2131558462;
        public static int item_trip = 2131558463;
        public static int toolbar_main = 2131558543;

        private layout() {
        }
    }

    public static final class menu {
        public static int menu_main = 2131689472;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_round = 2131755009;

        private mipmap() {
        }
    }

    public static final class string {
        public static int actionAddReturnGoods = 2131886107;
        public static int actionBulkLoad = 2131886108;
        public static int actionBulkUnload = 2131886109;
        public static int actionCancel = 2131886110;
        public static int actionCheckPermissions = 2131886111;
        public static int actionClose = 2131886112;
        public static int actionComplete = 2131886113;
        public static int actionConfirmQuantity = 2131886114;
        public static int actionDetailsStop = 2131886115;
        public static int actionInfo = 2131886116;
        public static int actionNavigateStop = 2131886117;
        public static int actionOk = 2131886118;
        public static int actionOpenTrip = 2131886119;
        public static int actionPhotos = 2131886120;
        public static int actionRequestLicense = 2131886121;
        public static int actionSave = 2131886122;
        public static int actionScanAtStop = 2131886123;
        public static int actionSettings = 2131886124;
        public static int actionSign = 2131886125;
        public static int actionSignCMR = 2131886126;
        public static int actionSignIn = 2131886127;
        public static int actionSignInShort = 2131886128;
        public static int actionSignOut = 2131886129;
        public static int actionViewPDF = 2131886130;
        public static int activity_completeStop_remark_chauffeur_title = 2131886131;
        public static int activity_completeStop_remark_relation_title = 2131886132;
        public static int activity_completeStop_reportremark_hint = 2131886133;
        public static int activity_completeStop_title = 2131886134;
        public static int activity_completeStop_title_receiver = 2131886135;
        public static int activity_completeStop_title_sender = 2131886136;
        public static int activity_information_header = 2131886137;
        public static int activity_login_defaultCarrierName = 2131886138;
        public static int activity_login_promptEmployeeNumber = 2131886139;
        public static int activity_login_promptPassword = 2131886140;
        public static int activity_signature_title = 2131886141;
        public static int activity_stop_titleBelading = 2131886142;
        public static int activity_stop_titleEenheid = 2131886143;
        public static int activity_stop_titleLevering = 2131886144;
        public static int activity_stopinfo_title = 2131886145;
        public static int activity_stopinfo_title_location = 2131886146;
        public static int activity_stopinfo_title_phone = 2131886147;
        public static int activity_stopinfo_title_remarks = 2131886148;
        public static int activity_stopinfo_title_ritplanid = 2131886149;
        public static int activity_tripinfo_title = 2131886150;
        public static int activity_tripinfo_title_licenseplate = 2131886151;
        public static int activity_tripinfo_title_peakvolume = 2131886152;
        public static int activity_tripinfo_title_ritplanid = 2131886153;
        public static int app_name = 2131886157;
        public static int blmsApplicationName = 2131886159;
        public static int browse_title = 2131886165;
        public static int buy_1 = 2131886166;
        public static int buy_2 = 2131886167;
        public static int dialog_cmrNotSigned_header_title = 2131886203;
        public static int dialog_cmrNotSigned_message = 2131886204;
        public static int dialog_cmrNotSigned_title = 2131886205;
        public static int dialog_general_error_title = 2131886206;
        public static int dialog_general_warning_title = 2131886207;
        public static int dialog_noStopAvailableWarning = 2131886208;
        public static int dialog_requestlicense_description_hint = 2131886209;
        public static int dialog_requestlicense_message = 2131886210;
        public static int dialog_requestlicense_request = 2131886211;
        public static int dialog_requestlicense_title = 2131886212;
        public static int dialog_requestlicenseconfirmation_request = 2131886213;
        public static int dialog_requestlicenseconfirmation_requestFailed = 2131886214;
        public static int dialog_requestlicenseconfirmation_requestIsBeingProcessed = 2131886215;
        public static int dialog_requestlicenseconfirmation_title = 2131886216;
        public static int dialog_routesChanged_header_title = 2131886217;
        public static int dialog_routesChanged_message = 2131886218;
        public static int dialog_routesChanged_title = 2131886219;
        public static int dialog_scannerScan_minAccessoriesNumberDescription = 2131886220;
        public static int dialog_scannerScan_minNumberDescription = 2131886221;
        public static int dialog_scannerScan_number = 2131886222;
        public static int dialog_scannerScan_numberAccessories = 2131886223;
        public static int dialog_scannerScan_plusAccessoriesNumberDescription = 2131886224;
        public static int dialog_scannerScan_plusNumberDescription = 2131886225;
        public static int dialog_scannerScan_scaninfo_letter = 2131886226;
        public static int dialog_scannerScan_scaninfo_loadingUnit = 2131886227;
        public static int dialog_scannerScan_scaninfo_lockPlate = 2131886228;
        public static int dialog_scannerScan_scaninfo_title = 2131886229;
        public static int dialog_scannerScan_title = 2131886230;
        public static int dialog_scanplatformurl_title = 2131886231;
        public static int dialog_updateAvailable_install = 2131886232;
        public static int dismiss_error = 2131886233;
        public static int error_fatalcrashAppRestarted = 2131886235;
        public static int error_fragment = 2131886237;
        public static int error_fragment_message = 2131886238;
        public static int errortext_communication_failed = 2131886240;
        public static int errortext_logincall_failed = 2131886241;
        public static int errortext_loginincorrect = 2131886242;
        public static int firstFragmentLabel = 2131886247;
        public static int grid_view = 2131886248;
        public static int loadAmountPrefix = 2131886254;
        public static int movie = 2131886360;
        public static int next = 2131886432;
        public static int personal_settings = 2131886440;
        public static int previous = 2131886442;
        public static int progressIconDescription = 2131886443;
        public static int related_movies = 2131886446;
        public static int rent_1 = 2131886447;
        public static int rent_2 = 2131886448;
        public static int secondFragmentLabel = 2131886453;
        public static int settings_general_logVerboseToDatabase = 2131886455;
        public static int settings_general_scanPlatformUrl = 2131886456;
        public static int settings_general_title = 2131886457;
        public static int splashScreenCheckPermissions = 2131886461;
        public static int splashScreenGegevensLaden = 2131886462;
        public static int splashScreenHerstartApplicatie = 2131886463;
        public static int splashScreenLicentieAanvragen = 2131886464;
        public static int title_activity_complete_stop = 2131886473;
        public static int title_activity_main = 2131886474;
        public static int title_activity_signature = 2131886475;
        public static int unloadAmountPrefix = 2131886478;
        public static int watch_trailer_1 = 2131886481;
        public static int watch_trailer_2 = 2131886482;

        private string() {
        }
    }

    public static final class style {
        public static int BLMSFont = 2131951627;
        public static int BLMSFontBold = 2131951632;
        public static int BLMSFontBold_grayed = 2131951633;
        public static int BLMSFontBold_primary = 2131951634;
        public static int BLMSFontBold_secondary = 2131951635;
        public static int BLMSFontBold_tertiary = 2131951636;
        public static int BLMSFontLight = 2131951637;
        public static int BLMSFontLight_grayed = 2131951638;
        public static int BLMSFontLight_primary = 2131951639;
        public static int BLMSFontLight_secondary = 2131951640;
        public static int BLMSFontLight_tertiary = 2131951641;
        public static int BLMSFontSemiBold = 2131951642;
        public static int BLMSFontSemiBold_grayed = 2131951643;
        public static int BLMSFontSemiBold_primary = 2131951644;
        public static int BLMSFontSemiBold_secondary = 2131951645;
        public static int BLMSFontSemiBold_tertiary = 2131951646;
        public static int BLMSFont_grayed = 2131951628;
        public static int BLMSFont_primary = 2131951629;
        public static int BLMSFont_secondary = 2131951630;
        public static int BLMSFont_tertiary = 2131951631;
        public static int Base2_Theme_BLMSChauffeur = 2131951927;
        public static int Base_Theme_BLMSChauffeur = 2131951724;
        public static int Theme_BLMSChauffeur = 2131952287;
        public static int actionBarTitleBLMSStyle = 2131952904;
        public static int buttonBLMSStyle = 2131952905;
        public static int buttonBLMSStyleSecondary = 2131952906;
        public static int completeStopStyle_Editbox_Title = 2131952907;
        public static int completeStopStyle_Label_Title = 2131952908;
        public static int completeStopStyle_buttonSecondary = 2131952909;
        public static int completeStopStyle_buttonSquare = 2131952910;
        public static int dialogCmrNotSignedStyle = 2131952911;
        public static int dialogCmrNotSignedStyle_Message = 2131952912;
        public static int dialogCmrNotSignedStyle_Title = 2131952913;
        public static int dialogCmrNotSignedStyle_closeIcon = 2131952914;
        public static int dialogCmrNotSignedStyle_dialogCmrNotSignedTitlebar = 2131952915;
        public static int dialogRoutesChangedStyle = 2131952916;
        public static int dialogRoutesChangedStyle_Message = 2131952917;
        public static int dialogRoutesChangedStyle_Title = 2131952918;
        public static int dialogRoutesChangedStyle_closeIcon = 2131952919;
        public static int dialogRoutesChangedStyle_dialogCmrNotSignedTitlebar = 2131952920;
        public static int dialogScanStyle = 2131952921;
        public static int dialogScanStyle_Label = 2131952922;
        public static int dialogScanStyle_Label_Title = 2131952923;
        public static int dialogScanStyle_Title = 2131952924;
        public static int dialogScanStyle_closeIcon = 2131952925;
        public static int dialogScanStyle_dialogScanTitlebar = 2131952926;
        public static int dialogScanStyle_numberMinIcon = 2131952927;
        public static int dialogScanStyle_numberPlusIcon = 2131952928;
        public static int informationStyle = 2131952929;
        public static int informationStyle_Header = 2131952930;
        public static int informationStyle_ItemTitle = 2131952931;
        public static int informationStyle_ItemValue = 2131952932;
        public static int itemStopActionOverviewStyle = 2131952933;
        public static int itemStopActionOverviewStyle_Amount = 2131952934;
        public static int itemStopActionOverviewStyle_Description = 2131952935;
        public static int itemStopActionOverviewStyle_IconMarkAsNew = 2131952936;
        public static int itemStopActionOverviewStyle_Layout = 2131952937;
        public static int itemStopActionOverviewStyle_ProgressIcon = 2131952938;
        public static int itemStopActionOverviewStyle_Remark = 2131952939;
        public static int itemStopActionOverviewStyle_Title = 2131952940;
        public static int itemStopOverviewStyle = 2131952941;
        public static int itemStopOverviewStyle_Address = 2131952942;
        public static int itemStopOverviewStyle_Auto = 2131952943;
        public static int itemStopOverviewStyle_Icon = 2131952944;
        public static int itemStopOverviewStyle_IconMarkAsNew = 2131952945;
        public static int itemStopOverviewStyle_LoadUnloadTotals = 2131952946;
        public static int itemStopOverviewStyle_RemarkLayout = 2131952947;
        public static int itemStopOverviewStyle_Remarks = 2131952948;
        public static int itemStopOverviewStyle_StopRemark = 2131952949;
        public static int itemStopOverviewStyle_Time = 2131952950;
        public static int itemStopOverviewStyle_TimePeriod = 2131952951;
        public static int itemStopOverviewStyle_Title = 2131952952;
        public static int itemStopOverviewStyle_VerticalDash = 2131952953;
        public static int itemTripOverviewStyle = 2131952954;
        public static int itemTripOverviewStyle_Auto = 2131952955;
        public static int itemTripOverviewStyle_Date = 2131952956;
        public static int itemTripOverviewStyle_ExtraInfo = 2131952957;
        public static int itemTripOverviewStyle_Icon = 2131952958;
        public static int itemTripOverviewStyle_IconMarkAsNew = 2131952959;
        public static int itemTripOverviewStyle_LoadUnloadTotals = 2131952960;
        public static int itemTripOverviewStyle_TimePeriod = 2131952961;
        public static int itemTripOverviewStyle_Title = 2131952962;
        public static int itemTripOverviewStyle_button = 2131952963;
        public static int itemTripOverviewStyle_buttonSecondary = 2131952964;
        public static int menuBLMSStyle = 2131952965;
        public static int stopActionsOverviewStyle = 2131952966;
        public static int stopActionsOverviewStyle_RecyclerView = 2131952967;
        public static int stopOverviewStyle = 2131952968;
        public static int stopOverviewStyle_GoScanIcon = 2131952969;
        public static int stopOverviewStyle_Icon = 2131952970;
        public static int stopOverviewStyle_RecyclerView = 2131952971;
        public static int titlebarBLMSStyle = 2131952972;
        public static int titlebarBLMSStyle_Icon = 2131952973;
        public static int titlebarBLMSStyle_Title = 2131952974;
        public static int toolbarBLMSStyle = 2131952975;
        public static int toolbarNavigationButtonStyle = 2131952976;
        public static int toolbarOverflowButtonStyle = 2131952977;
        public static int toolbarTitleBLMSStyle = 2131952978;
        public static int tripOverviewStyle = 2131952979;
        public static int tripOverviewStyle_RecyclerView = 2131952980;

        private style() {
        }
    }

    public static final class xml {
        public static int app_settings = 2132082688;
        public static int backup_rules = 2132082689;
        public static int data_extraction_rules = 2132082690;
        public static int fileprovider_paths = 2132082691;
        public static int network_security_config = 2132082696;

        private xml() {
        }
    }

    private R() {
    }
}
