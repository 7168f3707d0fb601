/*
 * Camera record: name, device serial, channel and an integer control field, each with a default.
 */
package com.zenvevel.safe.entity

data class MonitorE(
    val video_id: Int = 0,
    val camera: String = "",
    val camera_dev_serial: String = "",
    val camera_channel: String = "",
    val camera_control: Int = 0
)
