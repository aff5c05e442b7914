package model

import transportruntime.TransportContext

/** The transport context a query asks about. */
class QueryTarget(@JvmField val context: TransportContext)
