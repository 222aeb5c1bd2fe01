package com.solmevio.hctracker.activities.ntrip.activity

/**
 * Ends one check: FixQualityRunnable scores what the corrections delivered since the client connected and shows the
 * result, or, with no baseline, hides the result and asks for a retry.
 */
class CheckerFinishRunnable(activity: NtripCheckerActivity) : Runnable by FixQualityRunnable(activity)
