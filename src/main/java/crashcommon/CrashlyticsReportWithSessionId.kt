/*
 * Pairs a report file with the session identifier it belongs to.
 */
package crashcommon

import java.io.File

class CrashlyticsReportWithSessionId(val sessionId: String, val reportFile: File)
