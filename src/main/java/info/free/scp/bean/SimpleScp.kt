package info.free.scp.bean

// 简化的对象
data class SimpleScp(
    var link: String,
    var title: String,
    var viewTime: String,
    var hasRead: Int = 0,
    var like: Int = 0
)
