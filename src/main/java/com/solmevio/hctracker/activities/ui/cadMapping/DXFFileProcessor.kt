package com.solmevio.hctracker.activities.ui.cadMapping

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException

class DXFFileProcessor {


    companion object{

        /**
         * Rewrites the file in place through temp.dxf in the same folder. A line that is exactly
         * "P" becomes "H_POINT", one exactly "CODE" becomes "H_POLYGON" and one exactly "ELA"
         * becomes "H_POLYLINE"; other lines, e.g. "RELAY", stay as they are. Returns false if the
         * file is missing, reading or writing fails, or the rename fails.
         */
        fun processDXFFile(filePath: String): Boolean {
            // Open the file using the file path
            val file = File(filePath)
            if (!file.exists()) {
                return false
            }

            // Create a temporary file to store the modified content
            val tempFile = File(file.parent, "temp.dxf")

            // On an I/O error the partial temp file is deleted and the original is kept.
            try {
                // Open the file for reading and the temporary file for writing; both are closed afterwards
                BufferedReader(FileReader(file)).use { reader ->
                    BufferedWriter(FileWriter(tempFile)).use { writer ->

                        // Read each line of the file
                        var line: String?
                        while (reader.readLine().also { line = it } != null) {
                            // Replace "P" with "H_POINT"
                            var modifiedLine = if(line == "P")"H_POINT" else line
                            // Replace "CODE" with "H_POLYGON"
                            modifiedLine = if(modifiedLine == "CODE")"H_POLYGON" else modifiedLine

                            // Replace "ELA" with "H_POLYLINE"
                            modifiedLine = if(modifiedLine == "ELA")"H_POLYLINE" else modifiedLine


                            // Write the modified line to the temporary file
                            if (modifiedLine != null) {
                                // Every line ends with the platform line separator, whatever the
                                // source file used.
                                writer.write(modifiedLine)
                                writer.newLine()
                            }
                        }
                    }
                }

            } catch (e: IOException) {
                e.printStackTrace()
                tempFile.delete()
                return false
            }

            // Rename the temporary file to the original file name
            if (tempFile.renameTo(file)) {
                // Delete the temporary file
                tempFile.delete()
                return true
            }

            return false
        }

        /**
         * Copies the file to temp.dxf beside it and returns that path, e.g. /a/b/x.dxf gives
         * /a/b/temp.dxf. If temp.dxf already exists, copyTo throws, the error is printed, and null
         * is returned, so the existing temp.dxf is neither imported nor removed.
         */
        fun renameOneCharacterFiles(filePath:String): String? {

            val file = File(filePath)
            if (!file.exists()) {
                return null
            }

            // Create a temporary file to store the modified content
            val tempFile = File(file.parent, "temp.dxf")

            try {
                // Copy the original file to the temporary file
                file.copyTo(tempFile)
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
            val tempPathArray = filePath.split("/")
            val tempPathName = tempPathArray[tempPathArray.size - 1]
            return filePath.replace(tempPathName, "temp.dxf")
        }

        fun removeTempFile(filePath:String):Boolean{
            val file =File(filePath)

            return  if(file.exists()){
                // Returns true whenever the file existed, even if delete fails.
                file.delete()
                true
            }else false
        }

    }


}
