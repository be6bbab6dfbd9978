package cn.zenmedor.ipad.ui.dialog;

public class DatePickerDialog {
}
