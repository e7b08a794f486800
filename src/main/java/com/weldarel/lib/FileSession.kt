package com.weldarel.lib

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.concurrent.thread

/**
 * The receiving side of one transfer. It connects to the sender at host.ip:host.port, asks for the
 * request's files with how much of each is already on disk (a FileResume list), gets back the
 * batch's MiniFileMeta list (full sizes), then reads file by file a MiniFileMeta and the bytes from
 * that point on, appending them to saveDir + name. Every frame is a 4-byte big-endian length and
 * that many bytes of JSON. The receiver ends with a last empty frame so both sides finish together.
 * It runs on its own thread and reports to its delegate from there.
 */
class FileSession(
  val host: HostMetadata,
  val request: ReceiveRequest,
  val saveDir: String,
  private val delegate: IFileSessionDelegate
) {
  val id: Int get() = request.sessionId

  @Volatile
  private var socket: Socket? = null

  /** Set by stop(); a stopped session reports nothing more. */
  @Volatile
  var stopped = false
    private set

  fun start() {
    thread(name = "FileSession-$id") { receive() }
  }

  /** Closes the connection; what is already written stays on disk for the next session. */
  fun stop() {
    stopped = true
    try {
      socket?.close()
    } catch (_: IOException) {
    }
  }

  /** Where a file of the batch is written; names leaving saveDir are refused. */
  fun localFile(name: String): File {
    val file = File(saveDir + name)
    if (!file.canonicalPath.startsWith(File(saveDir).canonicalPath + File.separator)) {
      throw IOException("Invalid file path: $name")
    }
    return file
  }

  private fun receive() {
    try {
      Socket().use { s ->
        socket = s
        if (stopped) return
        s.connect(InetSocketAddress(host.ip, host.port), CONNECT_TIMEOUT)
        s.soTimeout = READ_TIMEOUT
        val input = DataInputStream(s.getInputStream().buffered())
        val output = DataOutputStream(s.getOutputStream().buffered())
        val resumes = request.files.map { FileResume(it, localFile(it).length()) }
        writeFrame(output, Json.encodeToString(resumes))
        val metas = Json.decodeFromString<List<MiniFileMeta>>(readFrame(input) ?: return senderEnded())
        val total = metas.sumOf { it.size }
        var done = 0L
        for (meta in metas) {
          done += minOf(resumes.firstOrNull { it.name == meta.name }?.start ?: 0L, meta.size)
        }
        var reported = -1.0
        fun progress() {
          val p = if (total > 0) done.toDouble() / total else 1.0
          if (p - reported >= 0.01 || p >= 1.0) {
            reported = p
            delegate.onUpdateProgress(this, p)
          }
        }
        progress()
        val buffer = ByteArray(BUFFER_SIZE)
        for (i in metas.indices) {
          val meta = Json.decodeFromString<MiniFileMeta>(readFrame(input) ?: return senderEnded())
          if (meta.name != metas[i].name) throw IOException("Unexpected file: ${meta.name}")
          val file = localFile(meta.name)
          file.parentFile?.mkdirs()
          RandomAccessFile(file, "rw").use { out ->
            val start = minOf(out.length(), meta.size)
            out.setLength(start)
            out.seek(start)
            var left = meta.size - start
            while (left > 0) {
              val n = input.read(buffer, 0, minOf(left, buffer.size.toLong()).toInt())
              if (n < 0) return senderEnded()
              out.write(buffer, 0, n)
              left -= n
              done += n
              progress()
            }
          }
        }
        writeFrame(output, "")
        if (!stopped) delegate.onDualEnded(this)
      }
    } catch (e: Exception) {
      if (!stopped) delegate.onErrorOccurred(this, e.message ?: e.toString())
    }
  }

  private fun senderEnded() {
    if (!stopped) delegate.onSenderEnded(this)
  }

  companion object {
    const val CONNECT_TIMEOUT = 8000
    const val READ_TIMEOUT = 15000
    private const val BUFFER_SIZE = 64 * 1024
    private const val MAX_FRAME = 16 * 1024 * 1024

    @Throws(IOException::class)
    private fun writeFrame(output: DataOutputStream, json: String) {
      val bytes = json.toByteArray(Charsets.UTF_8)
      output.writeInt(bytes.size)
      output.write(bytes)
      output.flush()
    }

    /** null when the other side has closed the connection. */
    @Throws(IOException::class)
    private fun readFrame(input: DataInputStream): String? {
      val size = try {
        input.readInt()
      } catch (_: java.io.EOFException) {
        return null
      }
      if (size < 0 || size > MAX_FRAME) throw IOException("Bad frame size: $size")
      val bytes = ByteArray(size)
      input.readFully(bytes)
      return String(bytes, Charsets.UTF_8)
    }
  }
}
