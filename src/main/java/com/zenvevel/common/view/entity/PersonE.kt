/*
 * Holds one account or organisation-node record from the server: login and attendance settings,
 * its place in the organisation tree, service-company details, attached ID images and a role list.
 * The role and roleIds properties turn role_list into comma-joined text each time they are read.
 * The record is sent between Android components through Parcel: the secondary constructor reads
 * every property back in the same order that writeToParcel writes them, and nested FileE and Role
 * lists are handled through their CREATOR objects. The checked flag travels with the other fields.
 */
package com.zenvevel.common.view.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * checked is the only property that can change after construction. Since it is declared in the
 * primary constructor, the data class's equals, hashCode and copy include it, so changing it
 * changes equality.
 */
data class PersonE(
    val account: String?,//唯一字段，用于登录
    val account_attend_method: Int,//考勤方式 0 单点考勤 1 多点考勤
    val account_id: Int,
    val account_id_pic: String?,//身份证图片
    val account_job: String?,//岗位名称
    val account_name: String?,//用户名称
    val account_password: String?,//密码
    val account_pic: String?,//头像地址
    val account_special: Int,//是否特种设备操作人员 0 不是 1 是
    val account_status: Int,//状态 0 表示正常 1 表示锁定
    val id_pic_list: List<FileE>?,//身份证图片列表
    val organ: String?,
    val organ_child_node: String?,//下级节点
    val organ_company: String?,//所属公司
    val service_company: String?,
    val organ_id: Int,
    val organ_id_union: Int,
    val organ_parent_node: String?,//上级节点
    val organ_pid: Int,//父节点id
    val organ_type: Int,//类型  0   部门  1   人员
    val staff_status: Int,//用户状态 0 正常 1 锁定
    val url: String?,//图片地址
    val account_service_company: String?,//服务公司
    val app_attend_latitude: String?,
    val app_attend_location: String?,
    val app_attend_longitude: String?,
    val organ_order: Int,//排序
    val organ_parent_node_name: String?,//父节点名
    val organ_token: String?,//最小节点
    val organ_token_name: String?,
    val role_list: List<Role>?,
    val service_company_end: String?,//结束日期
    val service_company_files: String?,
    val service_company_grade_union: String?,//强强联合服务公司等级：特级、1/2/3，无
    val service_company_id: Int,//服务公司id
    val service_company_id_union: Int,//强强联合fid
    val service_company_mobile: String?,//服务公司电话
    val service_company_number: String?,//服务公司证号
    val service_company_person: String?,//服务公司联系人
    val service_company_start: String?,//开始日期

    var checked: Boolean = false
) : Parcelable {
    // Built again on every read. A null or empty role_list gives "". Roles "A" and "B" first build
    // "A,B,", and then the trailing comma is dropped, giving "A,B".
    val role: String get() = when {
        role_list.isNullOrEmpty() -> ""
        else -> StringBuilder().run {
            role_list.forEach {
                append(it.role).append(",")
            }
            // The comma is removed only when length exceeds 1. If the list has one entry whose
            // text is empty, the builder holds just "," and the result stays ",".
            if (length > 1) deleteCharAt(length - 1)
            this
        }.toString()
    }

    // Works like role but joins role_id values instead. For example, ids 3 and 7 give "3,7", and a
    // null or empty list gives "".
    val roleIds: String get() = when {
        role_list.isNullOrEmpty() -> ""
        else -> StringBuilder().run {
            role_list.forEach {
                append(it.role_id).append(",")
            }
            if (length > 1) deleteCharAt(length - 1)
            this
        }.toString()
    }

    // Each read here must stay at the same position as its write in writeToParcel. Any added,
    // removed or reordered property needs matching changes in both places, or every later field is
    // read from the wrong bytes. A list written as null is read back as null.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.createTypedArrayList(FileE),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(Role),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    // The write order defines the parcel layout that the Parcel constructor depends on.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(account)
        parcel.writeInt(account_attend_method)
        parcel.writeInt(account_id)
        parcel.writeString(account_id_pic)
        parcel.writeString(account_job)
        parcel.writeString(account_name)
        parcel.writeString(account_password)
        parcel.writeString(account_pic)
        parcel.writeInt(account_special)
        parcel.writeInt(account_status)
        // writeTypedList accepts a null list and records it so that createTypedArrayList returns
        // null for it.
        parcel.writeTypedList(id_pic_list)
        parcel.writeString(organ)
        parcel.writeString(organ_child_node)
        parcel.writeString(organ_company)
        parcel.writeString(service_company)
        parcel.writeInt(organ_id)
        parcel.writeInt(organ_id_union)
        parcel.writeString(organ_parent_node)
        parcel.writeInt(organ_pid)
        parcel.writeInt(organ_type)
        parcel.writeInt(staff_status)
        parcel.writeString(url)
        parcel.writeString(account_service_company)
        parcel.writeString(app_attend_latitude)
        parcel.writeString(app_attend_location)
        parcel.writeString(app_attend_longitude)
        parcel.writeInt(organ_order)
        parcel.writeString(organ_parent_node_name)
        parcel.writeString(organ_token)
        parcel.writeString(organ_token_name)
        parcel.writeTypedList(role_list)
        parcel.writeString(service_company_end)
        parcel.writeString(service_company_files)
        parcel.writeString(service_company_grade_union)
        parcel.writeInt(service_company_id)
        parcel.writeInt(service_company_id_union)
        parcel.writeString(service_company_mobile)
        parcel.writeString(service_company_number)
        parcel.writeString(service_company_person)
        parcel.writeString(service_company_start)
        // The Boolean is stored as a byte, 1 or 0, and the constructor turns any nonzero byte back
        // into true.
        parcel.writeByte(if (checked) 1 else 0)
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR lets Android find it when unparcelling. It also allows other
    // classes to pass PersonE directly as the creator, as this class does with FileE and Role.
    companion object CREATOR : Parcelable.Creator<PersonE> {
        override fun createFromParcel(parcel: Parcel): PersonE {
            return PersonE(parcel)
        }

        override fun newArray(size: Int): Array<PersonE?> {
            return arrayOfNulls(size)
        }
    }

}
