/*
 * Read-only view of one download's state: identity, URL and file name, byte progress, status,
 * error, retry count and priority.
 */
package app.download.flow;

public interface DownloadSnapshot {
  int getId();

  String getUrl();

  String getFileName();

  long getTotalBytes();

  long getSofarBytes();

  byte getStatus();

  Throwable getThrowable();

  boolean isTerminal();

  boolean isResumable();

  int getRetryTimes();

  int getPriority();

  boolean isLargeFile();

  int getErrorCode();
}
