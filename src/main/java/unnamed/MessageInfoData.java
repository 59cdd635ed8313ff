package unnamed;

public class MessageInfoData {
}
