// Stands in for androidx.room:room-rxjava2's EmptyResultSetException (not served here): thrown by
// generated code when a Single query for one row finds none.
package androidx.room

class EmptyResultSetException(message: String) : RuntimeException(message)
