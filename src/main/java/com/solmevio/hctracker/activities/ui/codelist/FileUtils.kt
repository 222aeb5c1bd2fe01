/*
 * Turns a content or file Uri into a filesystem path the app can open, mostly by copying the Uri's
 * bytes into a private app directory. getReadablePathFromUri calls getPath2, which names the
 * destination with getFileName (a provider query), confines that name to the directory through
 * resolveInDir and streams the bytes with copyFile. If isReadablePath rejects the resulting path,
 * a second copy is made into cacheDir under the same file name. getPath is a separate resolver
 * that branches on the document provider's authority and either builds a path, copies the file or
 * reads the provider's _data column. Every member lives in the companion object, and TAG is the
 * only shared value.
 */
package com.solmevio.hctracker.activities.ui.codelist

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import android.util.Log
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

class FileUtils {
    companion object {
        private val TAG = "FileUtils"

        /**
         * Returns the path of a copied file, or null or empty when getPath2 could not produce one;
         * a second copy into cacheDir is tried only when the first path fails isReadablePath.
         */
        fun getReadablePathFromUri(context: Context, uri: Uri): String? {
            var readablePath: String?
            if ("file".equals(uri.scheme, ignoreCase = true)) {
                readablePath = uri.path
            }
            // The copied path from getPath2 is always used
            readablePath = getPath2(context, uri)
            Log.d("readablePath", "getReadablePathFromUri: $readablePath")
            // A null or empty result goes straight back to the caller, so the fallback copy below
            // never runs without a file name to reuse.
            if (TextUtils.isEmpty(readablePath)) return readablePath
            Log.d(TAG, "get path from uri: $readablePath")
            if (!isReadablePath(readablePath)) {
                // Keeps only the text after the last slash, e.g. "/x/app_dir/list.csv" gives
                // "list.csv".
                val fileName =
                    readablePath!!.substring(readablePath!!.lastIndexOf("/") + 1)
                val cachePath =
                    context.cacheDir.absolutePath + File.separator + fileName
                Log.d("imported codelist path:", "getReadablePathFromUri: $cachePath")
                if (copyFile(context, uri, cachePath)) {
                    Log.d(TAG, "copy file success: $cachePath")
                    // If this second copy fails, the path from getPath2 is still returned
                    // unchanged.
                    readablePath = cachePath
                } else {
                    Log.d(TAG, "copy file fail!")
                }
            }
            return readablePath
        }


        @SuppressLint("LongLogTag")
        fun getPath2(context: Context, uri: Uri): String? {
            val cw = ContextWrapper(context)
            val fileDir = cw.getDir(context.cacheDir.name, Context.MODE_PRIVATE)
            Log.d(TAG, "getPath: DIR" + fileDir.path)
            if (!fileDir.exists()) {
                fileDir.mkdir()
            }

            // Null here means the provider's name was empty or would resolve outside fileDir, so
            // nothing is written.
            val cachePath = resolveInDir(fileDir, getFileName(context, uri))
            if (cachePath == null) {
                Log.d(TAG, "copy file fail!")
                return null
            }
            Log.d(TAG, "getPath: DST $cachePath")
            // FileOutputStream truncates an existing file, so a second import with the same name
            // replaces the earlier copy.
            if (copyFile(context, uri, cachePath)) {
                Log.d(TAG, "copy file success: $cachePath")
                return cachePath
            } else {
                Log.d(TAG, "copy file fail!")
            }
            return null
        }

        /**
         * Resolves a path without copying, except for Downloads documents. Returns null for
         * non-document Uris whose scheme is neither content nor file, and for document Uris from
         * other authorities.
         */
        fun getPath(context: Context, uri: Uri): String? {
            Log.d("pathURI", "getPath: $uri")
            if (DocumentsContract.isDocumentUri(context, uri)) {
                // ExternalStorageProvider
                if (isExternalStorageDocument(uri)) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    Log.d("External Storage", docId)
                    // A docId such as "primary:Download/a.txt" gives storageId "primary" and
                    // split[1] "Download/a.txt"; non-primary ids fall through to the final return
                    // null.
                    val split = docId.split(":".toRegex()).toTypedArray()
                    val storageId = split[0]
                    if ("primary".equals(storageId, ignoreCase = true)) {
                        return Environment.getExternalStorageDirectory()
                            .toString() + "/" + split[1]
                    }
                    // TODO handle non-primary volumes

                    // DownloadsProvider
                } else if (isDownloadsDocument(uri)) {
                    // Downloads documents are copied into the private directory the same way
                    // getPath2 does it, and the copy's path is returned.
                    val cw = ContextWrapper(context)
                    val fileDir = cw.getDir(context.cacheDir.name, Context.MODE_PRIVATE)
                    Log.d(TAG, "getPath: DIR" + fileDir.path)
                    if (!fileDir.exists()) {
                        fileDir.mkdir();
                    }
                    val cachePath = resolveInDir(fileDir, getFileName(context, uri))
                    if (cachePath == null) {
                        Log.d(TAG, "copy file fail!")
                        return null
                    }
                    Log.d(TAG, "getPath: DST $cachePath")
                    if (copyFile(context, uri, cachePath)) {
                        Log.d(TAG, "copy file success: $cachePath")
                        return cachePath
                    } else {
                        Log.d(TAG, "copy file fail!")
                        return null
                    }

                    // MediaProvider
                } else if (isMediaDocument(uri)) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":".toRegex()).toTypedArray()

                    // For "image:42", type is "image" and the selection argument is "42"; any type
                    // other than image, video or audio leaves contentUri null, so the method
                    // returns null.
                    val type = split[0]

                    var contentUri: Uri? = null
                    when (type) {
                        "image" -> contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }

                    val selection = "_id=?"
                    val selectionArgs = arrayOf(
                        split[1]
                    )

                    return contentUri?.let { getDataColumn(context, it, selection, selectionArgs) }
                }
            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                // Plain content Uris are queried for _data directly, with no filter.
                return getDataColumn(context, uri, null, null)
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                return uri.path
            }
            return null
        }

        /**
         * Maps the same three authority checks used by getPath to a label, or null for any other
         * authority.
         */
        fun getPathType(uri: Uri): String? {
            if (isExternalStorageDocument(uri)) {
                return "ExternalStorageDocument"
            } else if (isDownloadsDocument(uri)) {
                return "DownloadsDocument"
            } else if (isMediaDocument(uri)) {
                return "MediaDocument"
            }
            return null
        }

        /**
         * Expects the provider to return at least one row carrying the TITLE or DISPLAY_NAME column,
         * and uses that value as the file name. Without a cursor, the last path segment is used.
         */
        fun getFileName(context: Context, uri: Uri?): String {
            // A null uri throws at the query below, because it is unwrapped with !!.
            Log.d(TAG, "getFileName: uri" + uri)
            Log.d(TAG, "getFileName: lastseg" + uri?.lastPathSegment)
            var result: String? = null
            val cursor = context.contentResolver.query(uri!!, null, null, null, null)
                ?: return (uri.lastPathSegment ?: "")
            // DISPLAY_NAME is used only when the cursor has no TITLE column.
            var nameIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.TITLE)
            if (nameIndex < 0) nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            try {
                cursor.moveToFirst()
                result = cursor.getString(nameIndex)
            } finally {
                cursor.close()
            }
            return result!!
        }

        /**
         * Get the value of the data column for this Uri. This is useful for
         * MediaStore Uris, and other file-based ContentProviders.
         *
         * @param context       The context.
         * @param uri           The Uri to query.
         * @param selection     (Optional) Filter used in the query.
         * @param selectionArgs (Optional) Selection arguments used in the query.
         * @return The value of the _data column, which is typically a file path.
         */
        private fun getDataColumn(
            context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?
        ): String? {
            var cursor: Cursor? = null
            val column = "_data"
            val projection = arrayOf(
                column
            )
            try {
                cursor = context.contentResolver.query(
                    uri!!, projection, selection, selectionArgs,
                    null
                )
                // Only the first row is read; an empty or null cursor leads to the final return
                // null.
                if (cursor != null && cursor.moveToFirst()) {
                    val column_index = cursor.getColumnIndexOrThrow(column)
                    return cursor.getString(column_index)
                }
            } finally {
                // Runs on every path out of the try, including the early return, so the cursor is
                // not left open.
                cursor?.close()
            }
            return null
        }

        /**
         * @param uri The Uri to check.
         * @return Whether the Uri authority is ExternalStorageProvider.
         */
        private fun isExternalStorageDocument(uri: Uri): Boolean {
            return "com.android.externalstorage.documents" == uri.authority
        }

        /**
         * @param uri The Uri to check.
         * @return Whether the Uri authority is DownloadsProvider.
         */
        private fun isDownloadsDocument(uri: Uri): Boolean {
            return "com.android.providers.downloads.documents" == uri.authority
        }

        /**
         * @param uri The Uri to check.
         * @return Whether the Uri authority is MediaProvider.
         */
        private fun isMediaDocument(uri: Uri): Boolean {
            return "com.android.providers.media.documents" == uri.authority
        }

        private fun resolveInDir(dir: File, name: String): String? {
            // File.name strips directory parts, e.g. "../x/list.csv" gives "list.csv".
            val baseName = File(name).name
            if (baseName.isEmpty()) return null
            val base = dir.canonicalFile
            val target = File(base, baseName).canonicalFile
            // Rejects a base name like "..", whose canonical target is the parent of dir rather
            // than a child of it. The check compares canonical paths, but the returned string is
            // built from dir's absolute path.
            if (target.parentFile != base) return null
            return dir.absolutePath + File.separator + baseName
        }

        private fun isReadablePath(path: String?): Boolean {
            // On API 28 and later a path counts as readable only if the file exists and canRead is
            // true.
            if (TextUtils.isEmpty(path)) return false

            var readable: Boolean = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (!TextUtils.isEmpty(path)) {
                    val file = File(path!!)
                    if (file.exists() && file.canRead()) {
                        readable = true
                    }
                }
            } else {
                // Below API 28 any path starting with the separator counts as readable, without
                // touching the file.
                readable = path!!.startsWith(File.separator)
            }
            return readable
        }


        /**
         * Streams the Uri's content into dstPath and returns true only when the whole stream was
         * read to its end without an exception.
         */
        fun copyFile(context: Context, uri: Uri?, dstPath: String): Boolean {
            Log.d(TAG, "copyFile: uri" + uri)
            Log.d(TAG, "copyFile: dstpath" + dstPath)
            var `is`: InputStream? = null
            var os: OutputStream? = null
            try {
                `is` = context.contentResolver.openInputStream(uri!!)
                os = FileOutputStream(dstPath)
                // The buffer is 100 * 1024 = 102400 bytes, read in repeated chunks.
                val bytes = ByteArray(100 * 1024)
                var len: Int
                // read returns -1 at the end of the stream, and only the len bytes actually read
                // are written each time.
                while (`is`!!.read(bytes).also { len = it } != -1) {
                    os.write(bytes, 0, len)
                }
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d(TAG, "copyFile: error" + e)
                // Only a FileNotFoundException, from opening either the input or the output, shows
                // a dialog; other failures are only logged before returning false.
                if (e is FileNotFoundException) {
                    AlertDialog.Builder(context)
                        .setMessage("Invalid file content")
                        .setPositiveButton("OK", null)
                        .create().show()
                }
                Log.d(TAG, "copyFile: error" + e)
                return false
            } finally {
                // Each stream is closed in its own try, so an error while closing the input still
                // lets the output be closed.
                if (`is` != null) {
                    try {
                        `is`.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.d(TAG, "copyFile: error2 " + e)
                    }

                }
                if (os != null) {
                    try {
                        os.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.d(TAG, "copyFile: error3" + e)
                    }

                }
            }
        }

    }

}
