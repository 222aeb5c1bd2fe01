package com.solmevio.hctracker.utils

import java.nio.ByteBuffer
import java.nio.ByteOrder

class PacketDownloadRawDataUtils {

    companion object  {
        /**
         * Upper bound on the payload length. Longer payloads do not fit in the data array.
         */
        const val MAX_PACK_LEN: Int = 800

        const val  CMD_STM32_PREPARES_FILES_LIST = 0x0064.toShort()
        const val  CMD_STM32_SENDS_FILES_LIST    = 0x0065.toShort()
        const val  CMD_STM32_PREPARES_FILE       = 0x0066.toShort()
        const val  CMD_STM32_SENDS_FILE_INFO     = 0x0067.toShort()
        const val  CMD_STM32_PREPARES_FILE_PACKET= 0x0068.toShort()
        const val  CMD_STM32_SENDS_FILE_PACKET   = 0x0069.toShort()

        const val  CMD_CANCEL     = 0x0070.toShort()
    }

    // Define the Packet class
    class Packet {
        /**
         * Header is 1+1+2+2 = 6 bytes covered by hdChecksum, plus the 2-byte checksum: 8 bytes in
         * total.
         */
        var preamble: Byte = 0x7E  // 1 byte
        var id: Byte = 0x00       // 1 byte
        var len: Short = 0        // 2 bytes
        var cmd: Short = 0        // 2 bytes
        var hdChecksum: Short = 0// 2 bytes
        var data: ByteArray = ByteArray(MAX_PACK_LEN)
        var payloadChecksum: Short = 0 // 2 bytes
    }

    // Function to initialize a packet
    fun initializePacket(cmd: Short, payload: ByteArray): Packet {
        val packet = Packet()

        // A payload longer than MAX_PACK_LEN makes copyInto throw instead of truncating.
        var data = ByteArray(MAX_PACK_LEN)
        // Initialize data with zeros
        data.fill(0)
        // Copy the payload into data
        payload.copyInto(data, 0, 0, payload.size)
        packet.data = data
        // Set len to the size of the payload
        packet.len = payload.size.toShort()

        // Set cmd to the command code
        packet.cmd = cmd

        // Calculate CRC-16 checksum for the first 6 bytes of the packet
        val hdChecksum = ByteBuffer.allocate(6)
            .order(ByteOrder.BIG_ENDIAN)
            .put(packet.preamble)
            .put(packet.id)
            .putShort(packet.len)
            .putShort(packet.cmd)
            .array()
            .let { CheckSumUtils.crc16(it).toShort() }
        packet.hdChecksum = hdChecksum

        // Calculate CRC-16 checksum for the payload
        val payloadData = payload.copyOf(packet.len.toInt())
        packet.payloadChecksum = CheckSumUtils.crc16(payloadData).toShort()

        return packet
    }

    // Function to parse a packet
    fun parsePacket(buffer: ByteArray): Packet? {
        // Shorter than the 8-byte header cannot be read.
        if (buffer.size < 8) return null

        val packet = Packet()
        // Big-endian, matching initializePacket: len 5 arrives as bytes 00 05.
        val byteBuffer = ByteBuffer.wrap(buffer).order(ByteOrder.BIG_ENDIAN)

        // Read values according to their sizes
        packet.preamble = byteBuffer.get()  // 1 byte
        packet.id = byteBuffer.get()       // 1 byte
        packet.len = byteBuffer.short      // 2 bytes
        packet.cmd = byteBuffer.short      // 2 bytes
        packet.hdChecksum = byteBuffer.short      // 2 bytes

        // Check preamble
        if (packet.preamble != 0x7E.toByte()) {
            return null
        }

        // Check header checksum
        val calculatedHeaderChecksum = CheckSumUtils.crc16(buffer.copyOf(6)).toShort()
        if (calculatedHeaderChecksum != packet.hdChecksum) {
            return null
        }

        // Read data
        if (packet.len > 0 && packet.len <= MAX_PACK_LEN) {
            // The buffer needs 8 + len + 2 bytes, otherwise these reads throw
            // BufferUnderflowException.
            byteBuffer.get(packet.data, 0, packet.len.toInt())
            packet.payloadChecksum = byteBuffer.short
            // Check payload checksum
            val calculatedPayloadChecksum = CheckSumUtils.crc16(packet.data.copyOf(packet.len.toInt())).toShort()
            if (calculatedPayloadChecksum != packet.payloadChecksum) {
                return null
            }
        }

        return packet
    }
}
