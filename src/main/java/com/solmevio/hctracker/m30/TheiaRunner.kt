/*
 * Locates the project, machine, sensor and image files in a task folder and remembers them in this
 * object's fields, then copies them into internal storage and computes a position with
 * TxImageSurveyManager. The result, or a failure, is posted on EventBus as Events.PhotographicPos.
 * initLib must finish before runWithSaf, because runWithSaf reads the lateinit fields that only
 * initLib assigns. All state lives in this singleton, so a later initLib call replaces the task
 * for every caller.
 */
package com.solmevio.hctracker.m30

import android.content.Context
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import com.solmevio.hctracker.Events
import com.prirara.lib.imagesurvey.TxImageSurveyManager
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Runs Theia pipeline on a complete task folder.
 * Requires the task folder to contain:
 *  - Project.dat
 *  - Data.mch
 *  - Data.sen
 *  - Images/
 *
 * Copies all needed files into app internal storage and calls Theia with absolute paths.
 */
object TheiaRunner {

    private const val TAG = "TheiaRunner"

    /**
     * One user-picked pixel in the image named imageName. The list order decides the base image
     * and the order of the names and coordinates passed to positionCompute.
     */
    data class ManualPoint(
        val imageName: String,
        val x: Float,
        val y: Float,
    )

    /**
     * Reading these before initLib has assigned them throws UninitializedPropertyAccessException.
     */
    private lateinit var taskName: String
    private lateinit var docProject: DocumentFile
    private lateinit var docMch: DocumentFile
    private lateinit var docSen: DocumentFile
    /**
     * Keyed by file name and holds only files ending in .jpg, in any case. For example, "A.JPG" is
     * kept and "a.png" is left out.
     */
    private lateinit var imagesByName: Map<String, DocumentFile>
    private var manualPoints: List<ManualPoint> = emptyList()

    suspend fun initLib(file: File){
        val taskFolder = DocumentFile.fromFile(file)
            ?: throw IllegalStateException("Invalid tree uri")

        taskName = taskFolder.name ?: "Task"
        Log.d(TAG, "Picked task folder: $taskName")

        // find required files
        val prj = taskFolder.findFile("Project.dat")
            ?: throw IllegalStateException("Project.dat not found in picked folder")
        docProject = prj
        val mch = taskFolder.findFile("Data.mch")
            ?: throw IllegalStateException("Data.mch not found in picked folder")
        docMch = mch
        val sen = taskFolder.findFile("Data.sen")
            ?: throw IllegalStateException("Data.sen not found in picked folder")
        docSen = sen
        val images = taskFolder.findFile("Images")
            ?: throw IllegalStateException("Images folder not found in picked folder")

        if (!images.isDirectory) throw IllegalStateException("Images is not a directory")

        imagesByName = images.listFiles()
            .filter { it.isFile && it.name?.endsWith(".jpg", ignoreCase = true) == true }
            .associateBy { it.name!! }

        delay(400)

        // Posts every entry in Images, sorted by name, including non-jpg files and subfolders, so
        // this list can hold more than imagesByName.
        EventBus.getDefault().post(Events.PhotographicImages(
            images.listFiles().toMutableList().sortedBy { it.name }
        ));
    }

    suspend fun runWithSaf(
        context: Context,
        points: List<ManualPoint>,
    ) {
        manualPoints = points


        // Every point's image is resolved before any copying, so an unknown name throws before
        // anything is written.
        val picked: List<DocumentFile> = points.map { p ->
            imagesByName[p.imageName]
                ?: throw IllegalStateException("Image '${p.imageName}' not found in Images folder")
        }

        // 2) Copy to internal storage: /files/theia/<taskName>/
        val dstRoot = File(context.filesDir, "theia/$taskName").apply { mkdirs() }
        val dstImages = File(dstRoot, "Images").apply { mkdirs() }

        val projectPath = File(dstRoot, "Project.dat")
        val mchPath = File(dstRoot, "Data.mch")
        val senPath = File(dstRoot, "Data.sen")

        // FileOutputStream truncates, so files left from an earlier run for the same taskName are
        // overwritten.
        copyDocToFile(context, docProject, projectPath)
        copyDocToFile(context, docMch, mchPath)
        copyDocToFile(context, docSen, senPath)

        // copy required images
        for (img in picked) {
            copyDocToFile(context, img, File(dstImages, img.name!!))
        }

        Log.d(TAG, "Copied to internal: ${dstRoot.absolutePath}")

        // 3) Init Theia
        val okLoad = TxImageSurveyManager.getInstance().loadProjectData(projectPath.absolutePath)
        Log.d(TAG, "loadProjectData(int) => $okLoad path=${projectPath.absolutePath}")
        // Every failure path posts the same PhotographicPos(true) event on the main thread and
        // then returns.
        if (!okLoad) {
            Log.e(TAG, "loadProjectData failed. Check copied files and structure.")
            withContext(Dispatchers.Main) {
                EventBus.getDefault().post(Events.PhotographicPos(true));
            }
            return
        }

        // 4) Set base image = first selected
        val base = manualPoints.first().imageName
        // An empty points list gets this far and then throws NoSuchElementException at first(),
        // after the project files are already copied and loaded.
        val okBase = TxImageSurveyManager.getInstance().setBaseImage(base)
        Log.d(TAG, "setBaseImage($base) => $okBase")
        if (!okBase) {
            Log.e(TAG, "setBaseImage failed.")
            withContext(Dispatchers.Main) {
                EventBus.getDefault().post(Events.PhotographicPos(true));
            }
            return
        }

        // 5) Build names + pts (x1,y1,x2,y2,...) in the SAME order
        val names = manualPoints.joinToString(",") { it.imageName }
        // Coordinates are interleaved in list order. For example, points a.jpg (10,20) and b.jpg
        // (30,40) give names "a.jpg,b.jpg" and pts [10,20,30,40].
        val pts = FloatArray(manualPoints.size * 2).apply {
            manualPoints.forEachIndexed { i, p ->
                this[i * 2] = p.x.toFloat()
                this[i * 2 + 1] = p.y.toFloat()
            }
        }

        Log.d(TAG, "positionCompute names=$names pts=${pts.toList()}")

        // 6) Compute
        val out = TxImageSurveyManager.getInstance().positionCompute(pts, names)
        Log.d(TAG, "OUT='${out ?: "null"}'")

        if(!out.isNullOrBlank()) {
            Log.i(TAG, "SUCCESS => $out")
            // Field 0 is ignored and fields 1 to 3 are parsed as doubles. For example,
            // "r,1.5,2.5,3.5" posts 1.5, 2.5 and 3.5. Fewer than four fields throws
            // IndexOutOfBoundsException, and a non-numeric field throws NumberFormatException.
            val splits = out.split(",");

            // Update UI
            withContext(Dispatchers.Main) {
                EventBus.getDefault().post(Events.PhotographicPos(
                    splits.get(1).toDouble(),
                    splits.get(2).toDouble(),
                    splits.get(3).toDouble(), false));
            }
        }
        else{
            withContext(Dispatchers.Main) {
                EventBus.getDefault().post(Events.PhotographicPos(true));
            }
            Log.e(TAG, "positionCompute returned empty.")
        }
    }

    /**
     * Streams the document's bytes through the content resolver into dst, creating dst's parent
     * folders first. Both streams are closed by use, even when copying throws. It throws
     * IllegalStateException when the resolver returns no input stream.
     */
    private fun copyDocToFile(context: Context, doc: DocumentFile, dst: File) {
        val inStream = context.contentResolver.openInputStream(doc.uri)
            ?: throw IllegalStateException("Cannot open input stream for ${doc.name}")

        inStream.use { input ->
            dst.parentFile?.mkdirs()
            FileOutputStream(dst).use { output ->
                input.copyTo(output)
            }
        }
        Log.d(TAG, "Copied ${doc.name} -> ${dst.absolutePath} (${dst.length()} bytes)")
    }
}
