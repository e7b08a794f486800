/*
 * Session callbacks keyed by integer id: waiting, connecting, started, ended, error, progress.
 */
package com.weldarel.lib

interface IWeldarelDelegate {
  fun sessionWaiting(id: Int)
  fun sessionStarted(id: Int)
  fun sessionConnecting(id: Int)
  fun sessionEnded(id: Int)
  fun sessionError(id: Int, errMsg: String)
  fun sessionProgress(id: Int, progress: Double)
}
