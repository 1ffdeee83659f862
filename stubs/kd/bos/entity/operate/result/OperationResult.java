// Host stand-in.
package kd.bos.entity.operate.result;

import java.util.List;
import java.util.Map;

public record OperationResult(boolean isSuccess, Map<Object, String> getBillNos, List<Object> getSuccessPkIds) {
}
