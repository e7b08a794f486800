/*
 * Callbacks where a FileSession reports errors, progress, and sender or dual endings.
 */
package com.weldarel.lib

interface IFileSessionDelegate {
  fun onErrorOccurred(session: FileSession, errMsg: String)
  fun onDualEnded(session: FileSession)
  fun onUpdateProgress(session: FileSession, progress: Double)
  fun onSenderEnded(session: FileSession)
}
