package com.solmevio.hctracker.server.utils

import com.solmevio.hctracker.server.data.model.profile.ResponseUserProfile

const val BEARER: String = "Bearer"
/**
 * Ends with a slash so relative endpoint paths resolve under api/ instead of replacing that last
 * segment.
 */
const val BASE_URL: String = "https://203.0.113.10:8443/api/"
const val BASE_URL_SHAMIM: String = "https://shamim.ssaa.ir/"

/**
 * Host settings: the system property "hctracker.baseUrl", when set, replaces the backend base URL
 * for the API and for every image/file host built from it (runs and tests point it at a loopback
 * stand-in); unset, each place keeps the URL it names. "hctracker.shamimUrl" does the same for the
 * national-CORS portal.
 */
fun backendUrl(named: String = BASE_URL): String = System.getProperty("hctracker.baseUrl") ?: named
fun shamimUrl(): String = System.getProperty("hctracker.shamimUrl") ?: BASE_URL_SHAMIM
/**
 * A built-in NTRIP caster's address: the setting "hctracker.<name>" as host:port; unset, the host the code names
 * and port 2101. The national-CORS caster the checker dials is "hctracker.shamimCaster".
 */
fun casterHost(name: String, named: String): String = System.getProperty("hctracker.$name")?.substringBeforeLast(':') ?: named
fun casterPort(name: String): Int = System.getProperty("hctracker.$name")?.substringAfterLast(':')?.toInt() ?: 2101
fun shamimCasterHost(): String = casterHost("shamimCaster", "Shamim.ssaa.ir")
fun shamimCasterPort(): Int = casterPort("shamimCaster")
const val SHAMIM_API: String = "shamim_api"
/**
 * If these strings are used as stored keys, changing one leaves values saved under the old string
 * unreachable.
 */
const val STORED_LOG_IN: String = "stored_log_in"
const val STORED_FIRST_TIME_CONNECTION_TOKEN: String = "stored_firstTime_connection"
const val STORED_MANAGER_NAME: String = "stored_manager_name"
const val STORED_MANAGER_TOKEN: String = "stored_manager_token"
const val STORED_MANAGER_MOUNTPOINT_NTRIP: String = "stored_manager_mountpoint_ntrip"
const val STORED_MANAGER_IP_NTRIP: String = "stored_manager_ip_ntrip"
const val STORED_MANAGER_USER_NTRIP: String = "stored_manager_user_ntrip"
const val STORED_MANAGER_PASSWORD_NTRIP: String = "stored_manager_password_ntrip"
const val STORED_MANAGER_PORT_NTRIP: String = "stored_manager_port_ntrip"
const val STORED_MANAGER_IP_TCP: String = "stored_manager_ip_tcp"
const val STORED_MANAGER_PORT_TCP: String = "stored_manager_port_tcp"
const val STORED_ORDER_ID: String = "stored_order_id"
const val STORED_PAYMENT_STATUS: String = "stored_payment_status"
const val STORED_PAYMENT_ID: String = "stored_payment_id"
const val STORED_RMA_ID: String = "stored_rma_id"
const val STORED_FORCE_SOFTWARE_UPDATE: String = "stored_force_software_update"
const val STORED_LOGOUT: String = "stored_logout"
const val STORED_MAIN_ONBOARDING_COMPLETED: String = "main_onboarding_completed"
const val STORED_MAIN_ONBOARDING_STEP: String = "main_onboarding_step"
const val STORED_BOTTOM_NAV_SPOTLIGHT_SHOWN: String = "bottom_nav_spotlight_shown"
const val STORED_HOME_SPOTLIGHT_SHOWN: String = "home_spotlight_shown"
const val STORED_STORE_SPOTLIGHT_SHOWN: String = "store_spotlight_shown"
const val DATABASE_TARIFF_CALC: String = "database_tariff_calc"
const val ENTITY_TARIFF_PROJECTS: String = "tariff_projects"
const val ENTITY_TARIFF_PROJECT_ITEMS: String = "entity_tariff_project_items"

const val TIMEOUT: Long = 60

/**
 * Top-level vars have one copy per process, shared by all callers. Nothing synchronizes them, and
 * they return to these initial values when the process restarts.
 */
var navigateFromHiropPod = false
var navigateFromHome = false
var navigateFromProfile = false
var isRegistered = false
var isRegisteredForgetPass = false
var isCalledPayment = false
var isCalledCorsCode = false
var isCalledCheckSession = false
var errorInBinStatus = false
var firstCallUserProfile = false
var isFirstCallRemoveDeviceApi = false
var isCallProjectTariffSelectService = false
var firstCheckingUpdateSoftware = false
var continueInstallNewVersion = false
var isCalledNtripChecker = false
var orderId = ""
var paymentId = ""
var mountPointChecker = ""
var ntripHostChecker = ""
/**
 * Stays null until something assigns it, so every reader must handle null.
 */
var userProfileData: ResponseUserProfile? = null
var onceEmitToken = false
var hashcode = ""

var province: String = ""
var city: String = ""
var area: String = ""
var areaCoefficient: String = ""
var isAutoFillAreaCoefficient = false
