/*
 * Receives upload progress as whole percentages, then either an error or a finish.
 */
package com.solmevio.hctracker.network

interface UploadCallbacks {
    fun onProgressUpdate(percentage: Int)
    fun onError()
    fun onFinish()
}
