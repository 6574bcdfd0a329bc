/*
 * Lists add, update and delete operations for database and HTTP storage.
 */
package com.common.view;

public enum OptTypeEnum {
    OptType_Add_DB,
    OptType_Update_DB,
    OptType_Delete_DB,

    OptType_Add_Http,
    OptType_Update_Http,
    OptType_Delete_Http,
}
