// JS 侧的桥：页面用 QDCJSBridge.call("命名空间.方法名", 参数[, 回调]) 调用原生 API（见 QDCJSBridge2）
(function () {
    if (window.QDCJSBridge) {
        return;
    }
    var callbacks = {};
    var nextId = 1;
    window.QDCJSBridge = {
        version: "1.0.0",
        call: function (method, args, callback) {
            if (typeof args === "function") {
                callback = args;
                args = null;
            }
            var arg = {data: args === undefined ? null : args};
            if (typeof callback === "function") {
                arg.callbackId = nextId++;
                callbacks[arg.callbackId] = callback;
            }
            var ret = JSON.parse(window._qdcjsbridge.call(method, JSON.stringify(arg)));
            if (ret.code !== 0) {
                if (arg.callbackId) {
                    delete callbacks[arg.callbackId];
                }
                throw new Error(ret.data);
            }
            return ret.data;
        }
    };
    window._qdcjsbridgeReturn = function (id, data, complete) {
        var callback = callbacks[id];
        if (!callback) {
            return;
        }
        if (complete) {
            delete callbacks[id];
        }
        callback(data);
    };
})();
