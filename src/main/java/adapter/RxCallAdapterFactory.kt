package adapter

/** Retrofit's RxJava 2 call adapter (calls as Single, Observable, ...), under the CMS module's name. */
typealias RxCallAdapterFactory = retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
