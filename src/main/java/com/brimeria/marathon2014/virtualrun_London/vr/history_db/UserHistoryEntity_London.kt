package com.brimeria.marathon2014.virtualrun_London.vr.history_db

/**
 * The London @Database lists the user history entity under this name, while its DAO and the
 * committed _Impl use UserLocationHistory_London (table vr_user_history_table_2022): one entity.
 */
typealias UserHistoryEntity_London = UserLocationHistory_London
