package com.weldarel.lib

import java.util.concurrent.ConcurrentHashMap

/**
 * The transfer engine: starts receiving FileSessions and reports each of them, by its id, to the
 * IWeldarelDelegate. A session counts as started once its first progress (what is already on disk)
 * arrives; a sender that ends before the batch is complete is an error.
 */
class Weldarel(private val delegate: IWeldarelDelegate) : IFileSessionDelegate {
  private val sessions = ConcurrentHashMap<Int, FileSession>()
  private val started = ConcurrentHashMap.newKeySet<Int>()

  /** Receives request.files from host into saveDir + name. */
  fun receive(host: HostMetadata, request: ReceiveRequest, saveDir: String): FileSession {
    val session = FileSession(host, request, saveDir, this)
    sessions[session.id] = session
    delegate.sessionConnecting(session.id)
    session.start()
    return session
  }

  /** Stops the session without a callback; its files stay as far as they got. */
  fun stop(id: Int) {
    sessions.remove(id)?.stop()
    started.remove(id)
  }

  override fun onErrorOccurred(session: FileSession, errMsg: String) {
    if (sessions.remove(session.id) == null) return
    started.remove(session.id)
    delegate.sessionError(session.id, errMsg)
  }

  override fun onDualEnded(session: FileSession) {
    if (sessions.remove(session.id) == null) return
    started.remove(session.id)
    delegate.sessionEnded(session.id)
  }

  override fun onUpdateProgress(session: FileSession, progress: Double) {
    if (!sessions.containsKey(session.id)) return
    if (started.add(session.id)) delegate.sessionStarted(session.id)
    delegate.sessionProgress(session.id, progress)
  }

  override fun onSenderEnded(session: FileSession) {
    onErrorOccurred(session, "sender ended the session")
  }
}
